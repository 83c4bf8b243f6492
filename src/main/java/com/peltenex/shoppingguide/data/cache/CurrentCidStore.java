/*
 * Holds, in memory only, the category id that a push message asked the home page to show. The
 * value is a String, starts as "-1" and is not persisted, so it is back to "-1" after the process
 * restarts.
 */
package com.peltenex.shoppingguide.data.cache;

/**
 * 推送带来的分类 id，首页加载分类时翻到它，首页视图销毁（IndexHomeFragment.onDestroyView）时清除；"-1" 表示没有
 */
public final class CurrentCidStore {
    private static String currentCid = "-1";

    private CurrentCidStore() {
    }

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
