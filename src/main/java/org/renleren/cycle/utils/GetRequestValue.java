package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 从Request取值
 */
public class GetRequestValue implements CycleLogic{
	private static final String DI_ARGNAME="ArgName";
	private static final String DO_ARGVALUE="ArgValue";
	@Override
	public int invoker(Dictionary cycleDictionary) {
		Object key= cycleDictionary.get(DI_ARGNAME);
		// ArgName holds the name of another dictionary key, and that key's value is copied to
		// ArgValue; ArgValue is removed when that key is absent.
		Object value=cycleDictionary.get(key);
		if(value!=null){
			cycleDictionary.put(DO_ARGVALUE,value);
		}else{
			cycleDictionary.remove(DO_ARGVALUE);
		}
		return 1;
	}

}
