/*
 * Wraps TextUtils.isEmpty, which returns true for both null and a zero-length string.
 */
package com.peltenex.shoppingguide.page.index.category.util;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
