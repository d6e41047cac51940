/*
 * Stores the current date as text under lowercase todaystr, formatted by Utils.formatDate with its
 * flag set to false.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;
import com.cmit.cycle.core.Utils;

import java.util.Date;
import java.util.Dictionary;

/**
 * 取出系统日期
 */
public class ShowToday implements CycleLogic{
	private static final String DO_TODAYSTR="todaystr";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		String day=Utils.formatDate(false, new Date());
		cycleDictionary.put(DO_TODAYSTR, day);
		return 1;
	}
}
