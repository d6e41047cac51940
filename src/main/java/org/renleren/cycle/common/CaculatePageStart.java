/*
 * Converts PageNo into the offset of that page's first row and stores it as PageStart, using
 * PageSize and a TotalPage entry such as the one CaculateTotalPage writes.
 */
package org.renleren.cycle.common;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

/**
 * 计算分页的起始数量
 */
public class CaculatePageStart implements CycleLogic{
    private static final String DI_PAGENO="PageNo";
    private static final String DI_PAGESIZE="PageSize";
    private static final String DI_TOTALPAGE="TotalPage";
    private static final String DO_PAGESTART="PageStart";
    @Override
    public int invoker(Dictionary cycleDictionary) {
        int pageNo=(Integer)cycleDictionary.get(DI_PAGENO);
        int pagesize=(Integer)cycleDictionary.get(DI_PAGESIZE);
        int pagestart=0;
        int totalpage = (Integer)cycleDictionary.get(DI_TOTALPAGE);
        if(pageNo > totalpage){
            pageNo=totalpage;
        }else if(pageNo < 0){
            pageNo=1;
        }
        if(pageNo>1){
            // Example: PageNo 3 with PageSize 10 gives (3-1)*10 = 20. A page past TotalPage is
            // first pulled back to the last page, and page 0 still ends at offset 0.
            pagestart=(pageNo-1)*pagesize;
        }else{
            pagestart=0;
        }
        cycleDictionary.put(DO_PAGESTART, pagestart);
        return 1;
    }
}
