/*
 * Serializable holder for one quiz row. It carries school, course, teacher and section ids with
 * their names, content, answer and rightanswer, image fields, times, level and a creation
 * Timestamp. It has only private fields with matching getters and setters and checks nothing, so
 * every rule on these values lives in the code that fills or reads it.
 */
package com.app.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class AppQuiz implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String schoolid;
	private String schoolname;
	private String courseid;
	private String coursename;
	private String teacherid;
	private String teachername;
	private String sectionid;
	private String sectionname;
	private String content;
	/**
	 * The import tests find this column as a JSON array built from a row's trailing cells, each
	 * with a name and an id counted from 1. Cells 1 and 2 become
	 * [{"name":"1","id":1},{"name":"2","id":2}].
	 */
	private String answer;
	private String rightanswer;
	/**
	 * An int flag, not a boolean. Imported rows come out as 1 for right answer B and as 0 for
	 * right answer A-C.
	 */
	private int issingle;
	/**
	 * Holds a JSON array of objects with a path key. A cell a.png/b.png is stored as temping/a.png
	 * and temping/b.png, and ImgTempConvert later rewrites them to appimgs/ names.
	 */
	private String imgpath;
	/**
	 * Follows imgpath through its moves: imported rows with images carry 1, and 2 once
	 * ImgTempConvert has moved the files.
	 */
	private int imgstate;
	private String remarks;
	private int times;
	private Timestamp createtime;
	private int level;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getSchoolid() {return schoolid;}
	public void setSchoolid(String schoolid) {this.schoolid = schoolid;}
	public String getSchoolname() {return schoolname;}
	public void setSchoolname(String schoolname) {this.schoolname = schoolname;}
	public String getCourseid() {return courseid;}
	public void setCourseid(String courseid) {this.courseid = courseid;}
	public String getCoursename() {return coursename;}
	public void setCoursename(String coursename) {this.coursename = coursename;}
	public String getTeacherid() {return teacherid;}
	public void setTeacherid(String teacherid) {this.teacherid = teacherid;}
	public String getTeachername() {return teachername;}
	public void setTeachername(String teachername) {this.teachername = teachername;}
	public String getSectionid() {return sectionid;}
	public void setSectionid(String sectionid) {this.sectionid = sectionid;}
	public String getSectionname() {return sectionname;}
	public void setSectionname(String sectionname) {this.sectionname = sectionname;}
	public String getContent() {return content;}
	public void setContent(String content) {this.content = content;}
	public String getAnswer() {return answer;}
	public void setAnswer(String answer) {this.answer = answer;}
	public String getRightanswer() {return rightanswer;}
	public void setRightanswer(String rightanswer) {this.rightanswer = rightanswer;}
	public int getIssingle() {return issingle;}
	public void setIssingle(int issingle) {this.issingle = issingle;}
	public String getImgpath() {return imgpath;}
	public void setImgpath(String imgpath) {this.imgpath = imgpath;}
	public int getImgstate() {return imgstate;}
	public void setImgstate(int imgstate) {this.imgstate = imgstate;}
	public String getRemarks() {return remarks;}
	public void setRemarks(String remarks) {this.remarks = remarks;}
	public int getTimes() {return times;}
	public void setTimes(int times) {this.times = times;}
	public Timestamp getCreatetime() {return createtime;}
	public void setCreatetime(Timestamp createtime) {this.createtime = createtime;}
	public int getLevel() {return level;}
	public void setLevel(int level) {this.level = level;}
}
