/*
 * Contract for the home pick tab's data loading and scroll tracking.
 */
package com.peltenex.shoppingguide.page.index.home.presenter;

/**
 * 首页精选：模块入口与两列精选商品
 */
public interface HomePickPresenter {
    void updatePosition(int position);

    void requestData();
}
