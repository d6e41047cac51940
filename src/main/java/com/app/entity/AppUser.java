/*
 * Serializable holder for an app user: login name and password, nickname and realname, part,
 * email, sex, school and course ids with names, state, integral, the vip fields and an image path.
 * Every field, counts and end time included, is a String with a plain getter and setter, so any
 * parsing or checking falls to the code that reads it.
 */
package com.app.entity;

import java.io.Serializable;

public class AppUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String username;
	/**
	 * The app test fixture stores the same text here that the login request sends, and CheckUser
	 * accepts it. The Users table in the main tests holds hashed values instead.
	 */
	private String password;
	private String nickname;
	private String part;
	private String email;
	private String sex;
	private String schoolid;
	private String schoolname;
	private String courseid;
	private String coursename;
	private String state;
	/**
	 * A String like the vip values, so sums or comparisons must parse it first and cope with null
	 * or empty.
	 */
	private String integral;
	private String vip;
	private String vipintegral;
	private String vipstate;
	/**
	 * A String, not a date type, so its format depends only on whatever writes it.
	 */
	private String vipendtime;
	private String realname;
	private String imgpath;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getUsername() {return username;}
	public void setUsername(String username) {this.username = username;}
	public String getPassword() {return password;}
	public void setPassword(String password) {this.password = password;}
	public String getNickname() {return nickname;}
	public void setNickname(String nickname) {this.nickname = nickname;}
	public String getPart() {return part;}
	public void setPart(String part) {this.part = part;}
	public String getEmail() {return email;}
	public void setEmail(String email) {this.email = email;}
	public String getSex() {return sex;}
	public void setSex(String sex) {this.sex = sex;}
	public String getSchoolid() {return schoolid;}
	public void setSchoolid(String schoolid) {this.schoolid = schoolid;}
	public String getSchoolname() {return schoolname;}
	public void setSchoolname(String schoolname) {this.schoolname = schoolname;}
	public String getCourseid() {return courseid;}
	public void setCourseid(String courseid) {this.courseid = courseid;}
	public String getCoursename() {return coursename;}
	public void setCoursename(String coursename) {this.coursename = coursename;}
	public String getState() {return state;}
	public void setState(String state) {this.state = state;}
	public String getIntegral() {return integral;}
	public void setIntegral(String integral) {this.integral = integral;}
	public String getVip() {return vip;}
	public void setVip(String vip) {this.vip = vip;}
	public String getVipintegral() {return vipintegral;}
	public void setVipintegral(String vipintegral) {this.vipintegral = vipintegral;}
	public String getVipstate() {return vipstate;}
	public void setVipstate(String vipstate) {this.vipstate = vipstate;}
	public String getVipendtime() {return vipendtime;}
	public void setVipendtime(String vipendtime) {this.vipendtime = vipendtime;}
	public String getRealname() {return realname;}
	public void setRealname(String realname) {this.realname = realname;}
	public String getImgpath() {return imgpath;}
	public void setImgpath(String imgpath) {this.imgpath = imgpath;}
}
