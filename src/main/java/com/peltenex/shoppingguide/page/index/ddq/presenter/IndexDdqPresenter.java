/*
 * Contract with a single loadData method for the rush-buy tab.
 */
package com.peltenex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢标签页：当天的场次
 */
public interface IndexDdqPresenter {
    void loadData();
}
