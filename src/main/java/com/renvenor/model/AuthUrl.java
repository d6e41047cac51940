/*
 * Serializable bean that pairs one authid with an access URL and a type string through plain
 * getters and setters, with no checks.
 */
package com.renvenor.model;

import java.io.Serializable;

public class AuthUrl implements Serializable {
	private static final long serialVersionUID = 1L;
	private String authid;
	private String accurl;
	private String type;
	public String getAuthid() {return authid;}
	public void setAuthid(String authid) {this.authid = authid;}
	public String getAccurl() {return accurl;}
	public void setAccurl(String accurl) {this.accurl = accurl;}
	public String getType() {return type;}
	public void setType(String type) {this.type = type;}
}
