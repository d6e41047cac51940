/*
 * Copies the value of the first request cookie whose name equals CookieName into CookieValue,
 * using the request stored under "request".
 */
package org.renleren.cycle.utils;

import com.cmit.cycle.core.CycleLogic;

import java.util.Dictionary;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class ReadCookie implements CycleLogic {
    private static final String DI_COOKIENAME = "CookieName";
    private static final String DO_COOKIEVALUE = "CookieValue";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        String cname = (String)cycleDictionary.get(DI_COOKIENAME);
        HttpServletRequest request = (HttpServletRequest)cycleDictionary.get("request");
        Cookie[] cookies = request.getCookies();
        // getCookies gives null when the request has no cookies. With no match, CookieValue keeps
        // any earlier value, and 1 is returned either way.
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (cname.equals(cookie.getName())) {
                    cycleDictionary.put(DO_COOKIEVALUE, cookie.getValue());
                    return 1;
                }
            }
        }
        return 1;
    }
}
