/*
 * Removes, from the Map under MapObject, the entry whose key is the value held under MapKeyName.
 * The map changes in place, and a key that is absent leaves it unchanged.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;
import java.util.Map;

/**
 * 删除Map中的对象
 */
public class RemoveMapValue implements CycleLogic{
    private static final String DI_MAPKEYNAME="MapKeyName";
    private static final String DI_MAPOBJECT="MapObject";

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public int invoker(Dictionary cycleDictionary) {
        Map m=(Map)cycleDictionary.get(DI_MAPOBJECT);
        Object key=cycleDictionary.get(DI_MAPKEYNAME);
        m.remove(key);
        return 1;
    }
}
