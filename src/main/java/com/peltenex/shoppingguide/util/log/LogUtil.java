/*
 * Forwards log and error messages to the common LogUtil, so both packages write under the same tag
 * and levels.
 */
package com.peltenex.shoppingguide.util.log;

/**
 * 日志工具，交给 util.common.LogUtil
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String msg) {
        com.peltenex.shoppingguide.util.common.LogUtil.log(msg);
    }

    public static void error(String msg) {
        com.peltenex.shoppingguide.util.common.LogUtil.error(msg);
    }
}
