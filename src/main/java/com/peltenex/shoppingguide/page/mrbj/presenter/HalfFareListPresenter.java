/*
 * Contract for one half-fare round's list: setup, loading and scroll position.
 */
package com.peltenex.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价：一个场次的商品列表
 */
public interface HalfFareListPresenter {
    void init();

    void loadData(int type);

    void setCurrentPosition(int position);
}
