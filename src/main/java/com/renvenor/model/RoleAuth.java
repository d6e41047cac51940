/*
 * Serializable auth id with its type; the tests write type m for menu ids and p for page ids into
 * roleauth.
 */
package com.renvenor.model;

import java.io.Serializable;

public class RoleAuth implements Serializable {
	private static final long serialVersionUID = 1L;
	private String authid;
	private String type;
	public String getAuthid() {return authid;}
	public void setAuthid(String authid) {this.authid = authid;}
	public String getType() {return type;}
	public void setType(String type) {this.type = type;}
}
