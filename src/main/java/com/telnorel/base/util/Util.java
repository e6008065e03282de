/*
 * Small static helpers for null-or-empty checks, JSON parsing and turning a stack trace into text.
 */
package com.telnorel.base.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具
 */
public class Util {
    public static boolean StringIsNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static JSONObject StringToJSONObj(String str) throws JSONException {
        // A null string becomes a JSONException, so callers catch one exception type for null and
        // malformed text alike.
        if (str == null)
            throw new JSONException("null string");
        return new JSONObject(str);
    }

    public static String GetStackTraceString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
