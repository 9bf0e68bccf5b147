/*
 * Thin wrappers over android.util.Log that write every message under one fixed tag. The String
 * overloads pass the text through StrKit.toStr. The Object overloads turn null into "", otherwise
 * use toString(), and then call the String overload of the same level.
 */
package com.example.modulegs.util;

import android.util.Log;

public class LogKit {

    private static String TAG_DEFAULT = "事件来";

    public static void d(String msg) {
        String s = StrKit.toStr(msg);
        Log.d(TAG_DEFAULT, s);
    }

    public static void i(String msg) {
        String s = StrKit.toStr(msg);
        Log.i(TAG_DEFAULT, s);
    }

    public static void w(String msg) {
        String s = StrKit.toStr(msg);
        Log.w(TAG_DEFAULT, s);
    }

    public static void e(String msg) {
        String s = StrKit.toStr(msg);
        Log.e(TAG_DEFAULT, s);
    }

    public static void wtf(String msg) {
        String s = StrKit.toStr(msg);
        Log.wtf(TAG_DEFAULT, s);
    }

    /**
     * A String argument resolves to d(String) because that overload is more specific. So does a
     * bare null, so only non-String objects reach this overload.
     */
    public static void d(Object msg) {
        String text = "";
        if (msg != null)
            text = StrKit.toStr(msg.toString());
        d(text);
    }

    public static void i(Object msg) {
        String text = "";
        if (msg != null)
            text = StrKit.toStr(msg.toString());
        i(text);
    }

    public static void w(Object msg) {
        String text = "";
        if (msg != null)
            text = StrKit.toStr(msg.toString());
        w(text);
    }

    public static void e(Object msg) {
        String text = "";
        if (msg != null)
            text = StrKit.toStr(msg.toString());
        e(text);
    }

    public static void wtf(Object msg) {
        String text = "";
        if (msg != null)
            text = StrKit.toStr(msg.toString());
        wtf(text);
    }
}
