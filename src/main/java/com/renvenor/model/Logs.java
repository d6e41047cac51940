/*
 * Serializable record of one logged event, with String fields uuid, ip, userid, otime, aurl,
 * pagename and type and plain accessors.
 */
package com.renvenor.model;

import java.io.Serializable;

public class Logs implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uuid;
	private String ip;
	/**
	 * The login tests find rows here by the typed login name, such as tmain_user or admin, not by
	 * users.uuid.
	 */
	private String userid;
	/**
	 * A String, so its format is set by whatever writes the row.
	 */
	private String otime;
	private String aurl;
	private String pagename;
	private String type;
	public String getUuid() {return uuid;}
	public void setUuid(String uuid) {this.uuid = uuid;}
	public String getIp() {return ip;}
	public void setIp(String ip) {this.ip = ip;}
	public String getUserid() {return userid;}
	public void setUserid(String userid) {this.userid = userid;}
	public String getOtime() {return otime;}
	public void setOtime(String otime) {this.otime = otime;}
	public String getAurl() {return aurl;}
	public void setAurl(String aurl) {this.aurl = aurl;}
	public String getPagename() {return pagename;}
	public void setPagename(String pagename) {this.pagename = pagename;}
	public String getType() {return type;}
	public void setType(String type) {this.type = type;}
}
