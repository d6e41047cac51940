/*
 * Serializable login account with uuid, loginid, password and locked. In the tests locked is the
 * string 0 for a usable account and 1 for a locked one, which deleting a user sets. Password holds
 * Encryptor.md5 of the plain text.
 */
package com.renvenor.model;

import java.io.Serializable;

public class Users implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String loginid;
	private String password;
	private String locked;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getLoginid() {return loginid;}
	public void setLoginid(String loginid) {this.loginid = loginid;}
	public String getPassword() {return password;}
	public void setPassword(String password) {this.password = password;}
	public String getLocked() {return locked;}
	public void setLocked(String locked) {this.locked = locked;}
}
