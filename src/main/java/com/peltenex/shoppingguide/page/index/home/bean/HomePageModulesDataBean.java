/*
 * Holds one home-module entry's title and jump, with named constants for jump types 2 to 4 and
 * none for type 1.
 */
package com.peltenex.shoppingguide.page.index.home.bean;

/**
 * 首页模块中的一个入口：标题和跳转（jump_type：1 搜索 jump_value，2 咚咚抢，3 每日半价，4 榜单）
 */
public class HomePageModulesDataBean {
    public static final int JUMP_DDQ = 2;
    public static final int JUMP_HALF_FARE = 3;
    public static final int JUMP_RANK = 4;
    private String title;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
