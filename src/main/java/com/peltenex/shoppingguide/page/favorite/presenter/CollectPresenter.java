/*
 * Contract for the favorites screen's presenter: init wires the controls once, and requestData
 * loads the list using a GoodsListHelper load type.
 */
package com.peltenex.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏
 */
public interface CollectPresenter {
    void init();

    void requestData(int type);
}
