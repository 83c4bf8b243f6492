/*
 * Static-only helper whose four public methods all forward to trackPage, which passes the context,
 * the fixed event name "page_view" and the page name to i.a; the private constructor blocks
 * instances.
 */
package com.peltenex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

/**
 * 页面统计：每次页面展示记一条浏览事件
 */
public final class PageStatHelper {

    private PageStatHelper() {
    }

    public static void trackPage(Context context, String pageName) {
        i.a(context, "page_view", pageName);
    }

    public static void recordPageView(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void onPageStart(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void recordPage(Context context, String pageName) {
        trackPage(context, pageName);
    }
}
