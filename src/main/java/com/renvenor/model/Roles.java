/*
 * Serializable role with uuid, rolename and usernum. The admin tests expect usernum to count only
 * unlocked users, so tadm_r1, linked to tadm_u1, locked tadm_u2 and tadm_u3, shows 2.
 */
package com.renvenor.model;

import java.io.Serializable;

public class Roles implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String rolename;
	private int usernum;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getRolename() {return rolename;}
	public void setRolename(String rolename) {this.rolename = rolename;}
	public int getUsernum() {return usernum;}
	public void setUsernum(int usernum) {this.usernum = usernum;}
}
