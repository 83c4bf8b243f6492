/*
 * Contract for the editor page: fetch the URL, set up the WebView, and reload.
 */
package com.peltenex.shoppingguide.page.index.editor.presenter;

/**
 * 小编说：网页地址来自接口，在 WebView 中显示
 */
public interface EditorSayPresenter {
    void loadData();

    void loadList();

    void refreshData();
}
