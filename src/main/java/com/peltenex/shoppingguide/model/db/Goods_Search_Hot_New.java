/*
 * A search word as parsed from the hot-words answer. Name and description have getters for
 * display. Type, assign and act can also be set, so an entry can be built in code as well as
 * parsed.
 */
package com.peltenex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索词：名称、说明、类型，assign 为 1 时是指定给搜索框的词，act 为搜索来源
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
