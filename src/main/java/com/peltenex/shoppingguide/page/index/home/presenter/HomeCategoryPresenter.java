/*
 * Contract for a category goods list: scroll position, order reset, list setup and loading.
 */
package com.peltenex.shoppingguide.page.index.home.presenter;

/**
 * 首页一个分类的商品（两列），可排序
 */
public interface HomeCategoryPresenter {
    void updatePosition(int position);

    void resetState();

    void prepareList();

    void requestData(int type);
}
