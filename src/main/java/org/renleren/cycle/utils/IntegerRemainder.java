/*
 * Stores Integer1 % Integer2 as Integer3. The sign follows Integer1, so -7 and 3 give -1, and a
 * zero Integer2 throws ArithmeticException.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 进行整型的余数计算
 */
public class IntegerRemainder implements CycleLogic {
	private static final String DI_INTEGER2="Integer2";
	private static final String DI_INTEGER1="Integer1";
	private static final String DO_INTEGER3="Integer3";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		Integer result=(Integer)cycleDictionary.get(DI_INTEGER1)%(Integer)cycleDictionary.get(DI_INTEGER2);
		cycleDictionary.put(DO_INTEGER3, result);
		return 1;
	}
}
