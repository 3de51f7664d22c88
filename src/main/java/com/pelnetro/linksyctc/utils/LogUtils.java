/*
 * Thin wrappers over android.util.Log that send every message under one shared tag. debug and log
 * forward to d, and info forwards to i, so each alias logs at the same level as its short form.
 */
package com.pelnetro.linksyctc.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "linksyctc";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    /**
     * Logs under the simple class name of the tag object instead of the shared tag; a null tag
     * throws NullPointerException.
     */
    public static void log(Object tag, String msg) {
        Log.d(tag.getClass().getSimpleName(), msg);
    }
}
