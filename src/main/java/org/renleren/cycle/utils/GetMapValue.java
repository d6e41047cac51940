package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;
import java.util.Map;

/**
 * 获取Map对象的值
 */
public class GetMapValue implements CycleLogic{
    private static final String DI_MAPOBJECT="MapObject";
    private static final String DI_MAPKEY="MapKey";
    private static final String DO_MAPVALUE="MapValue";
    @SuppressWarnings("rawtypes")
    @Override
    public int invoker(Dictionary cycleDictionary) {
        Map map=(Map)cycleDictionary.get(DI_MAPOBJECT);
        String key=(String)cycleDictionary.get(DI_MAPKEY);
        // MapValue is removed when the key is absent, as Hashtable-based dictionaries reject a
        // null value on put.
        Object value=map.get(key);
        if(value!=null){
            cycleDictionary.put(DO_MAPVALUE, value);
        }else{
            cycleDictionary.remove(DO_MAPVALUE);
        }
        return 1;
    }
}
