/*
 * Declares the single step that builds the rank page's category tabs.
 */
package com.peltenex.shoppingguide.page.rank.presenter;

/**
 * 榜单页：分类标签与页面
 */
public interface SnapUpPresenter {
    void initTabs();
}
