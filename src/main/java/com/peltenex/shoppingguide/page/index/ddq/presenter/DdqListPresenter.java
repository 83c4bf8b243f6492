/*
 * Contract for one round's goods list: current position, adapter setup and loading by type.
 */
package com.peltenex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢一个场次的商品列表
 */
public interface DdqListPresenter {
    void setCurrentPage(int position);

    void initAdapter();

    void loadData(int type);
}
