/*
 * Stores the value under Array as a List under ArrayList. An object array goes through
 * Arrays.asList, any other value (an int[] too) becomes a one-item list, and null becomes an empty
 * list.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.List;

/**
 * 从数组转换到ArrayList
 */
public class Array2ArrayList implements CycleLogic{
	private static final String DI_ARRAY="Array";
	private static final String DO_ARRAYLIST="ArrayList";
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public int invoker(Dictionary cycleDictionary) {
		Object obj=cycleDictionary.get(DI_ARRAY);
		List al=null;
		if(obj!=null){
			if(obj instanceof Object[]){
				// This list is fixed-size and shares the array, unlike the lists from the other
				// two branches.
				al= Arrays.asList((Object[])obj);
			}else{
				al=new ArrayList();
				al.add(obj);
			}
		}else{
			al=new ArrayList();
		}
		cycleDictionary.put(DO_ARRAYLIST, al);
		return 1;
	}
	
}
