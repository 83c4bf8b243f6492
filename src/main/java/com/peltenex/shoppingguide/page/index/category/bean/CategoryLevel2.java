/*
 * Serializable data for one right-hand entry of the category page. Being serializable lets a list
 * of these entries travel inside fragment arguments through CategoryLevel2Base.
 * CategoryLevel2Fragment reads item_type to choose how the row is drawn, and reads jump_type with
 * jump_value to choose the search word.
 */
package com.peltenex.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 分类页右侧的一项：标题（item_type 4）、横幅（2）或二级分类（1），及其跳转
 */
public class CategoryLevel2 implements Serializable {
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_TITLE = 4;
    /**
     * 跳转类型：搜索 jump_value
     */
    public static final int JUMP_SEARCH = 1;
    private int parentPosition;
    private int c_id;
    /**
     * Compared against TYPE_TITLE and TYPE_BANNER. Any other value, including 0 when it was never
     * set, is drawn as a plain subcategory name.
     */
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
