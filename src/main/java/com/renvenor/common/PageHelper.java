/*
 * Converts pageNo and pageSize into a zero-based row offset; for example, pageNo 2 with pageSize 1
 * gives pagestart 1, which is the second row.
 */
package com.renvenor.common;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

//分页参数
public class PageHelper {
	//按请求的pageNo和pageSize放入分页起始值和每页条数
	@SuppressWarnings({"unchecked","rawtypes"})
	public static void getPageMap(HttpServletRequest request, Map map) {
		// A missing, non-numeric or below-1 pageNo becomes 1, so the first page starts at offset
		// 0.
		int pageNo = Math.max(1, toInt(request.getParameter("pageNo"), 1));
		int pageSize = toInt(request.getParameter("pageSize"), 10);
		map.put("pagestart", (pageNo - 1) * pageSize);
		map.put("pagesize", pageSize);
	}

	private static int toInt(String value, int defaultValue) {
		try {
			// parseInt also throws NumberFormatException on null, so an absent parameter takes the
			// default too.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
