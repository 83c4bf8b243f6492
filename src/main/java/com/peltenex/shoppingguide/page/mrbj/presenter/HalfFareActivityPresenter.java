/*
 * Contract for loading the half-fare screen's rounds into tabs.
 */
package com.peltenex.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价页：场次标签与页面
 */
public interface HalfFareActivityPresenter {
    void loadData();
}
