/*
 * Drives the site-wide search tab. loadData wires both the search icon and the keyboard action to
 * read the trimmed input and open the result screen. search only hands off to that screen, which
 * ignores an empty keyword. Clipboard text is not searched directly; it is written into the box
 * through the view's searchWord.
 */
package com.peltenex.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.search.AllSearchView;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    /**
     * 搜索框：点击搜索图标或键盘上的搜索键，搜索输入的内容
     */
    @Override
    public void loadData() {
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(inputKeyword());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(inputKeyword());
                // Returning true consumes every editor action whatever its actionId, so any action
                // key on the keyboard triggers a search.
                return true;
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        SearchResultActivity.open(view.getSearchActivity(), keyword);
    }

    /**
     * 搜索剪贴板中的文字：先把它填入搜索框
     */
    @Override
    public void searchClipboardContent(Goods_Search_Hot_New keyword) {
        view.searchWord(keyword.getName());
    }

    /**
     * Builds a keyword whose name and description are both the trimmed input; input made only of
     * whitespace becomes empty and opens nothing.
     */
    private Goods_Search_Hot_New inputKeyword() {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(view.getSearchEditText().getText().toString().trim());
        keyword.setDescribe(keyword.getName());
        return keyword;
    }
}
