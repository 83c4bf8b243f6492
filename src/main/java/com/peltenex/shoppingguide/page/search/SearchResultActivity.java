package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.HashMap;
import java.util.Map;

import d.a.b.a_2;
import d.g.d_2;

/**
 * 搜索结果：与搜索词匹配的商品
 */
public class SearchResultActivity extends BaseActivity implements GoodsListHelper.Source {
    private static final String EXTRA_KEYWORD = "intent_search_keyword";
    private String keyword;
    private GoodsListHelper listHelper;

    /**
     * 打开搜索结果；搜索词为空时不打开，返回 false
     */
    public static boolean open(Activity from, Goods_Search_Hot_New keyword) {
        if (TextUtils.isEmpty(keyword.getName())) {
            return false;
        }
        from.startActivity(new Intent(from, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword.getName()));
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = intent.getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        listHelper = new GoodsListHelper(list, layoutManager, (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout),
                findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                findViewById(R.id.btn_error_reload), findViewById(R.id.relative_empty_base), this);
        listHelper.load(GoodsListHelper.LOAD_FIRST);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("search/goods"));
        params.put("kw", RequestSigner.encodeParam(keyword));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, this))
                .b(d_2.c())
                .a(a_2.a())
                .a(listHelper.onGoods(page), listHelper.onError(page));
    }
}
