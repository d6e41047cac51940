/*
 * Splits StringParameter by the regular expression in spliter and stores the array as StringArray.
 * Because it is a regex, "." or "|" needs escaping, and trailing empty parts drop, so "a,b,,"
 * gives two items. A missing StringParameter leaves StringArray unchanged.
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

public class SpliteString  implements CycleLogic{
    private static final String DI_SPLITER="spliter";
    private static final String DI_STRINGPARAMETER="StringParameter";
    private static final String DO_STRINGARRAY="StringArray";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        String spliter=(String)cycleDictionary.get(DI_SPLITER);
        String str=(String)cycleDictionary.get(DI_STRINGPARAMETER);
        if(str != null){
            cycleDictionary.put(DO_STRINGARRAY,str.split(spliter));
        }
        return 1;
    }
}
