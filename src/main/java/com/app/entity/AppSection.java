/*
 * Serializable holder for a section's uuid and name only; other app_section columns, such as the
 * course and school ids the tests insert, have no field here.
 */
package com.app.entity;

import java.io.Serializable;

public class AppSection implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String sectionname;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getSectionname() {return sectionname;}
	public void setSectionname(String sectionname) {this.sectionname = sectionname;}
}
