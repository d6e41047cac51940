/*
 * Builds the HTML pager bar and stores the markup as PageBarString. The bar holds a row range,
 * first/previous/next/last buttons, a page field and a GO button. CurrentPage and TotalPage may be
 * held as strings or numbers, since both are parsed from toString. The lowercase keys totalcount,
 * pagestart and pagesize must hold Integer values. Every button gets the same ButtonAction text as
 * its onclick.
 */
package org.renleren.cycle.common;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 建立分页操作框架
 */
public class CreatePageBar implements CycleLogic{
	private static final String DI_CURRENTPAGE="CurrentPage";
	private static final String DI_BUTTONACTION="ButtonAction";
	private static final String DI_TOTALPAGE= "TotalPage";
	private static final String DO_PAGEBARSTRING="PageBarString";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		int cur= Integer.parseInt(cycleDictionary.get(DI_CURRENTPAGE).toString());
		int tot= Integer.parseInt(cycleDictionary.get(DI_TOTALPAGE).toString());
		// startdisabled turns off the first and previous buttons, and enddisabled turns off the
		// next and last buttons.
		boolean enddisabled=false;
		boolean startdisabled=false;
		// Clamps the page and writes the clamped value back as a String. The hidden and text
		// inputs below read that stored value.
		if(cur<=1){
			cur=1;
			startdisabled=true;
			cycleDictionary.put(DI_CURRENTPAGE, "1");
		}
		// When TotalPage is 0, both checks fire, so the page ends as "0" and all four buttons are
		// disabled. A one-page result also disables all four.
		if(cur>=tot){
			cur=tot;
			enddisabled=true;
			cycleDictionary.put(DI_CURRENTPAGE, String.valueOf(tot));
		}
		int totalcount=(Integer)cycleDictionary.get("totalcount");
		int pagestart=(Integer)cycleDictionary.get("pagestart");
		int pagesize=(Integer)cycleDictionary.get("pagesize");
		// The last row shown is capped at totalcount, so pagestart 20, pagesize 10 and totalcount
		// 25 give "Now:20-25".
		int end=pagestart+pagesize;
		if(pagestart+pagesize >= totalcount){
			end=totalcount;
		}
		StringBuffer buf=new StringBuffer();
		buf.append("\n<table class=\"pagecursor\">");
		buf.append("<tr>");//开始一行
		buf.append("<td class=\"pagebutton\" nowrap>");
		// The range starts at the stored offset, so with pagesize 10 the first page reads
		// "Now:0-10".
		buf.append("<span class=\"totalitem\">Total:"+totalcount+" Now:"+pagestart+"-"+end+" </span>");
		buf.append("<input type=\"button\" name=\"start\" id=\"page_start\" onclick=\""+cycleDictionary.get(DI_BUTTONACTION)+"\" value=\"<<\" class=\"go_start\"");
		if(startdisabled){
			buf.append(" disabled ");
		}
		buf.append("/>");
		buf.append("<input type=\"button\" name=\"prev\" id=\"page_prev\" onclick=\""+cycleDictionary.get(DI_BUTTONACTION)+"\" value=\"<\" class=\"prev_bt\"");
		if(startdisabled){
			buf.append(" disabled ");
		}
		buf.append("/>");
		buf.append("<input type=\"button\" name=\"next\" id=\"page_next\" onclick=\""+cycleDictionary.get(DI_BUTTONACTION)+"\" value=\">\" class=\"next_bt\"");
		if(enddisabled){
			buf.append(" disabled ");
		}
		buf.append("/>");
		buf.append("<input type=\"button\" name=\"end\" id=\"page_end\" onclick=\""+cycleDictionary.get(DI_BUTTONACTION)+"\" value=\">>\" class=\"go_end\"");
		if(enddisabled){
			buf.append(" disabled ");
		}
		buf.append("/>");
		buf.append("<input type=\"hidden\" name=\"pageNo\" id=\"hidden_pageno\" value=\""+cycleDictionary.get(DI_CURRENTPAGE)+"\"/>");
		buf.append("<input type=\"hidden\" name=\"totalPage\" id=\"hidden_total_page\" value=\""+cycleDictionary.get(DI_TOTALPAGE)+"\"/>");
		buf.append("<input type=\"text\" name=\"curentNo\" id=\"curentNo\" value=\""+cycleDictionary.get(DI_CURRENTPAGE)+"\" class=\"cur_txt\"/>");
		buf.append("<span class=\"pagetotal\">/"+cycleDictionary.get(DI_TOTALPAGE)+"</span>");
		buf.append("<input type=\"button\" name=\"gobt\" id=\"page_go\" onclick=\""+cycleDictionary.get(DI_BUTTONACTION)+"\" value=\"GO\" class=\"go_bt\"/>");
		buf.append("</td>");
		buf.append("</tr>");
		buf.append("</table>\n");
		cycleDictionary.put(DO_PAGEBARSTRING, buf.toString());
		return 1;
	}
}
