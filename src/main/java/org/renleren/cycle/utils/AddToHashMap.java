/*
 * Puts the value under Item into the Map stored under HashMap, keyed by the String under Key. The
 * map is changed in place, so no dictionary entry is written.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;
import java.util.Map;

/**
 * 放置一个对象到HashMap里面
 */
public class AddToHashMap implements CycleLogic{
    private static final String DI_KEY="Key";
    private static final String DI_HASHMAP="HashMap";
    private static final String DI_ITEM="Item";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        Map map=(Map)cycleDictionary.get(DI_HASHMAP);
        String key=(String)cycleDictionary.get(DI_KEY);
        map.put(key, cycleDictionary.get(DI_ITEM));
        return 1;
    }
}
