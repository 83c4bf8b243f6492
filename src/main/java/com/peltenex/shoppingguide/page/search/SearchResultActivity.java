/*
 * Shows the goods that match a keyword. open starts this screen with the keyword's name as an
 * extra and refuses an empty name. The inherited list screen uses that name as its title. request
 * signs the search route, the keyword and the page number, and passes the result to the list
 * helper's callbacks for that page.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.ui.activity.base.GoodsListActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索结果：与搜索词匹配的商品
 */
public class SearchResultActivity extends GoodsListActivity {
    private static final String EXTRA_KEYWORD = "intent_search_keyword";

    /**
     * 打开搜索结果；搜索词为空时不打开，返回 false
     */
    public static boolean open(Activity from, Goods_Search_Hot_New keyword) {
        // A null or empty name starts nothing and returns false; the in-site presenter relies on
        // this to skip recording history.
        if (TextUtils.isEmpty(keyword.getName())) {
            return false;
        }
        from.startActivity(new Intent(from, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword.getName()));
        return true;
    }

    @Override
    protected String getListTitle() {
        // Read from the extra that open sets; request uses the same value as the search keyword.
        return intent.getStringExtra(EXTRA_KEYWORD);
    }

    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("search/goods"));
        // Because the keyword comes from getListTitle, the title shown and the text searched are
        // always the same string.
        params.put("kw", RequestSigner.encodeParam(getListTitle()));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
