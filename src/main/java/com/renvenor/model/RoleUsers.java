/*
 * Serializable link of one role id to one user id; a user may sit under several roles, as tadm_u3
 * does in the admin tests.
 */
package com.renvenor.model;

import java.io.Serializable;

public class RoleUsers implements Serializable {
	private static final long serialVersionUID = 1L;
	private String roleid;
	private String userid;
	public String getRoleid() {return roleid;}
	public void setRoleid(String roleid) {this.roleid = roleid;}
	public String getUserid() {return userid;}
	public void setUserid(String userid) {this.userid = userid;}
}
