/*
 * Footprint screen built on GoodsListActivity: it supplies the title and, for each page the list
 * asks for, posts a signed user/footprint request. The page number goes out as a parameter, and
 * both the result and any error are handed back to the inherited listHelper for that same page.
 */
package com.peltenex.shoppingguide.page.footprint;

import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.ui.activity.base.GoodsListActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 足迹：浏览过的商品
 */
public class BrowseGoodsActivity extends GoodsListActivity {

    @Override
    protected String getListTitle() {
        return "足迹";
    }

    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("user/footprint"));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
