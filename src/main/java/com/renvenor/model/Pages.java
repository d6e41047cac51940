/*
 * Serializable wrapper holding only a page id with its getter and setter.
 */
package com.renvenor.model;

import java.io.Serializable;

public class Pages implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pageid;
	public String getPageid() {return pageid;}
	public void setPageid(String pageid) {this.pageid = pageid;}
}
