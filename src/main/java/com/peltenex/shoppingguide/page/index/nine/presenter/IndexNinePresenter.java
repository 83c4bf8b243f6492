/*
 * Contract for loading the 9.9-yuan tab and pulling it to refresh.
 */
package com.peltenex.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 标签页
 */
public interface IndexNinePresenter {
    void loadData(int type);

    void refresh();
}
