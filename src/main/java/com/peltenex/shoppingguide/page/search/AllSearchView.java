/*
 * View contract for the site-wide search tab: the host activity, the search input with its
 * background and icon, and a hook that fills in a word and searches it.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜：搜索框
 */
public interface AllSearchView {
    Activity getSearchActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordTextView();

    LinearLayout getRightSearchIcon();

    /**
     * 把词填入搜索框并搜索它
     */
    void searchWord(String content);
}
