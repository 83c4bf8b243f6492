/*
 * Declares how the site-wide search tab wires its input, searches a keyword and searches clipboard
 * text.
 */
package com.peltenex.shoppingguide.page.search.presenter;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜
 */
public interface AllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New keyword);

    void searchClipboardContent(Goods_Search_Hot_New keyword);
}
