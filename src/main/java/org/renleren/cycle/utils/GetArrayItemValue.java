/*
 * Copies one element of the object array under ArrayName to ItemValue, taking the zero-based index
 * from the decimal string SeqNo. "2" picks the third element, and an index outside the array
 * throws.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 获取数组中的某个特定值
 */
public class GetArrayItemValue implements CycleLogic{
    private static final String DI_ARRAYNAME="ArrayName";
    private static final String DI_SEQNO="SeqNo";
    private static final String DO_ITEMVALUE="ItemValue";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        Object[] obj=(Object[])cycleDictionary.get(DI_ARRAYNAME);
        String seqNo=(String)cycleDictionary.get(DI_SEQNO);
        cycleDictionary.put(DO_ITEMVALUE, obj[Integer.parseInt(seqNo)]);
        return 1;
    }
}
