package com.peltenex.shoppingguide.model;

import java.io.Serializable;

/**
 * 一个场次：场次标识与显示文字
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
