/*
 * Works out how many pages TotalCount rows fill at PageSize rows each and stores the count as
 * TotalPage, which is never below 1.
 */
package org.renleren.cycle.common;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 计算总分页数据
 */
public class CaculateTotalPage implements CycleLogic {
    private static final String DI_TOTALCOUNT = "TotalCount";
    private static final String DI_PAGESIZE = "PageSize";
    private static final String DO_TOTALPAGE = "TotalPage";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        int totalcount = 0;
        int totalpage = 1;
        int pagesize = 12;
        totalcount = (Integer) cycleDictionary.get(DI_TOTALCOUNT);
        pagesize = (Integer) cycleDictionary.get(DI_PAGESIZE);
        totalpage = totalcount / pagesize;
        // Fewer rows than one page still count as one page. A partial last page adds one, so 25
        // rows at 10 per page give 2+1 = 3.
        if (totalpage < 1) {
            totalpage = 1;
        } else if(totalcount % pagesize != 0){
            totalpage = totalcount / pagesize +1;
        }else{
            totalpage = totalcount / pagesize;
        }
        cycleDictionary.put(DO_TOTALPAGE, totalpage);
        return 1;
    }
}
