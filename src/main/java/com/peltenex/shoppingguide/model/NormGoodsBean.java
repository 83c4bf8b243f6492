/*
 * One goods item as the list adapter shows it. Gson fills it by field name from the goods list
 * answer, and other presenters build it with the four-argument constructor.
 */
package com.peltenex.shoppingguide.model;

/**
 * 列表中的一件商品：标题、券后价、券面额；overdue 为 1 表示已失效（收藏的商品）
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String price;
    private String coupon_value;
    /**
     * Stays 0 when the four-argument constructor is used, so converted items never count as
     * expired.
     */
    private int overdue;

    public NormGoodsBean() {
    }

    public NormGoodsBean(String id, String title, String price, String coupon_value) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.coupon_value = coupon_value;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public int getOverdue() {
        return overdue;
    }
}
