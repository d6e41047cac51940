/*
 * Stand-in for the Cycle flow engine (com.cmit.cycle), which no registry serves: the helpers
 * that the nodes call.
 */
package com.cmit.cycle.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class Utils {
	// 32 hex digits without dashes, the form the uuid columns hold
	public static String createUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String formatDate(boolean withTime, Date date) {
		return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(date);
	}
}
