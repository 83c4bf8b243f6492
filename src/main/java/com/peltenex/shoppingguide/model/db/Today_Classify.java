/*
 * Category entry parsed from the classify answer. The id is an int here, while CurrentCidStore
 * keeps it as a String.
 */
package com.peltenex.shoppingguide.model.db;

/**
 * 商品分类：分类 id 与名称
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
