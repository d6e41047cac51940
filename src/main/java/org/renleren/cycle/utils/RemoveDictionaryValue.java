/*
 * Removes the dictionary entry whose key is the value held under DictionaryKeyItem, not
 * DictionaryKeyItem itself. A missing DictionaryKeyItem makes remove(null) throw.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 在字典中删除一项
 */
public class RemoveDictionaryValue implements CycleLogic{
	private static final String DI_DICTIONARYKEYITEM="DictionaryKeyItem";

	@Override
	public int invoker(Dictionary cycleDictionary) {
		cycleDictionary.remove(cycleDictionary.get(DI_DICTIONARYKEYITEM));
		return 1;
	}

}
