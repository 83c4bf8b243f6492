package com.peltenex.shoppingguide.data.cache;

/**
 * 推送带来的分类 id，首页定位到该分类后清除；"-1" 表示没有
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
