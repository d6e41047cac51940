/*
 * Joins StrA and StrB into StrC. A missing part is appended as the text "null", so StrA "ab" with
 * no StrB gives "abnull".
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 连接两个字符串
 */
public class ConcatString implements CycleLogic{
	private static final String DI_STRA="StrA";
	private static final String DI_STRB="StrB";
	private static final String DO_STRC="StrC";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		String stra=(String)cycleDictionary.get(DI_STRA);
		String strb=(String)cycleDictionary.get(DI_STRB);
		cycleDictionary.put(DO_STRC, new StringBuilder().append(stra).append(strb).toString());
		return 1;
	}

}
