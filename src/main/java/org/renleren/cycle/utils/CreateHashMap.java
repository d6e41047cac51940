/*
 * Stores a new, empty HashMap under HashMap, replacing any map already there. AddToHashMap in this
 * package adds entries to the map under that key.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;
import java.util.HashMap;

/**
 * 创建一个新的HashMap
 */
public class CreateHashMap implements CycleLogic{
    private static final String DO_HASHMAP="HashMap";
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public int invoker(Dictionary cycleDictionary) {
        HashMap map=new HashMap();
        cycleDictionary.put(DO_HASHMAP, map);
        return 1;
    }
}
