/*
 * Stores String as TrimedString with leading and trailing whitespace and control characters
 * removed. A missing String throws NullPointerException.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

public class TrimString   implements CycleLogic{
	private static final String DI_STRING="String";
	private static final String DO_TRIMEDSTRING="TrimedString";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		String str=(String)cycleDictionary.get(DI_STRING);
		cycleDictionary.put(DO_TRIMEDSTRING, str.trim());
		return 1;
	}
}
