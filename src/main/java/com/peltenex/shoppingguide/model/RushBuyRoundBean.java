/*
 * One flash-sale round as parsed by Gson from the rounds answer. The field names match the JSON
 * keys.
 */
package com.peltenex.shoppingguide.model;

import java.io.Serializable;

/**
 * 一个场次：场次标识、显示文字和状态
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * 正在进行的场次
     */
    public static final int STATUS_CURRENT = 1;
    private String round;
    private String round_show;
    /**
     * Compared against STATUS_CURRENT to find the running round.
     */
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
