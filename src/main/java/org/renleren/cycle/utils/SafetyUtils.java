/*
 * Sets the JSON content type before any body byte is written, since headers are ignored once the
 * flush commits the response. It then writes the body and flushes without closing the stream. A
 * null json throws before anything is written.
 */
package org.renleren.cycle.utils;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * 向响应输出字符串
 */
public class SafetyUtils {
    // 以UTF-8写出json，out为空时用响应的输出流
    public static void writeJson(String json, HttpServletResponse response, ServletOutputStream out) throws Exception {
        response.setContentType("application/json;charset=UTF-8");
        if (out == null) {
            out = response.getOutputStream();
        }
        out.write(json.getBytes("UTF-8"));
        out.flush();
    }
}
