/*
 * Returns 1 when the dictionary holds a value under Object and 2 when it does not.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 检查对象是否为空
 */
public class NullCheck implements CycleLogic{
	private static final String DI_OBJECT="Object";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		if(cycleDictionary.get(DI_OBJECT)!= null)
			return 1;
		else
			return 2;
	}

}
