/*
 * View contract for the in-site search tab, read by its presenter. Besides the search box, it
 * exposes the intent that opened the page and the hot, category and history tag groups, each given
 * as a container plus a flow layout. It also exposes the clear-history button and the suggestion
 * list with its container.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltenex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页：搜索框、热门搜索、分类、搜索历史和联想词
 */
public interface DtkSearchView {
    Activity getSearchActivity();

    Intent getSearchIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordTextView();

    LinearLayout getRightSearchIcon();

    /**
     * 把词填入搜索框并搜索它
     */
    void searchWord(String content);

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
