/*
 * Removes the session attribute named by Key from the session of the servlet request stored under
 * "request". getSession(true) creates an empty session if none exists.
 */
package org.renleren.cycle.common;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

public class RemoveSession implements CycleLogic{
    private static final String DI_KEY="Key";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        String key=(String)cycleDictionary.get(DI_KEY);
        HttpServletRequest request=(HttpServletRequest)cycleDictionary.get("request");
        request.getSession(true).removeAttribute(key);
        return 1;
    }
}
