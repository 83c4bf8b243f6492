/*
 * Static wrappers that write messages to the Android log under one fixed tag, at debug, info or
 * error level.
 */
package com.peltenex.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {
    private static final String TAG = "shoppingguide";

    private LogUtil() {
    }

    /**
     * Same as debug: both write at debug level.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
