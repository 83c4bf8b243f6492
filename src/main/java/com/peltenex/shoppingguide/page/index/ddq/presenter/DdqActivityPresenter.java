/*
 * Contract with a single init method for the rush-buy rounds page.
 */
package com.peltenex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢页面：当天的场次
 */
public interface DdqActivityPresenter {
    void init();
}
