/*
 * Serializable holder for a school's identifier and name, with plain getters and setters and no
 * checks on either value.
 */
package com.app.entity;

import java.io.Serializable;

public class AppSchool implements Serializable{

	private static final long serialVersionUID = 1L;
	private String uuid;
	private String schoolname;
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	
	
}
