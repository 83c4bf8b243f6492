/*
 * Declares what a rank-page category list must support: setting up its list, loading it and
 * updating the list position.
 */
package com.peltenex.shoppingguide.page.rank.presenter;

/**
 * 榜单页中一个分类的商品列表
 */
public interface SnapUpListPresenter {
    void initList();

    void loadData(int type);

    void updatePosition(int position);
}
