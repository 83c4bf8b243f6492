/*
 * Holds a list of NormGoodsBean items together with one long saving value; both are stored and
 * returned as given, and the list starts null until set.
 */
package com.peltenex.shoppingguide.page.index.home.bean;

import com.peltenex.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
