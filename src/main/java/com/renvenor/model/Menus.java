/*
 * Serializable menu entry reduced to menuid and haschild; the main tests see haschild as the
 * string 1 for a menu with a child and null for one without.
 */
package com.renvenor.model;

import java.io.Serializable;

public class Menus implements Serializable {
	private static final long serialVersionUID = 1L;
	private String menuid;
	private String haschild;
	public String getMenuid() {return menuid;}
	public void setMenuid(String menuid) {this.menuid = menuid;}
	public String getHaschild() {return haschild;}
	public void setHaschild(String haschild) {this.haschild = haschild;}
}
