/*
 * Declares how the in-site search tab binds its input, loads its tag groups, refreshes history and
 * searches.
 */
package com.peltenex.shoppingguide.page.search.presenter;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页
 */
public interface DtkSearchPresenter {
    void init();

    void loadData();

    void refresh();

    void search(Goods_Search_Hot_New keyword);
}
