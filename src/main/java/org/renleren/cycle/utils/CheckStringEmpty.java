/*
 * Returns 1 when String holds non-whitespace text, and 2 when it is missing, empty or only
 * whitespace. A non-String value throws ClassCastException.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 检查字符串是否为空
 */
public class CheckStringEmpty implements CycleLogic{
	private static final String DI_STRING="String";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		String str=(String)cycleDictionary.get(DI_STRING);
		if(str != null && str.trim().length() >0)
			return 1;
		else
			return 2;
	}

}
