/*
 * Drives one home category's goods list through GoodsListHelper, and prepareList must run first.
 * prepareList builds the helper around the view's list, panels and float button, and reloads from
 * the first page whenever the order changes. The helper then calls back into request for each
 * page. request sends the category id, the chosen order and the page number, and hands the result
 * to the helper's handlers.
 */
package com.peltenex.shoppingguide.page.index.home.presenter;

import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.home.IndexListViews;
import com.peltenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter, GoodsListHelper.Source {
    private final IndexListViews view;
    private GoodsListHelper listHelper;

    public HomeCategoryPresenterImpl(IndexListViews view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Position updates that arrive before prepareList are dropped rather than failing.
        if (listHelper != null) {
            listHelper.updatePosition(position);
        }
    }

    /**
     * 回到默认排序
     */
    @Override
    public void resetState() {
        view.getOrderByView().setOrder(GoodsListOrderByView.ORDER_DEFAULT);
    }

    /**
     * 列表、加载中和出错面板、悬浮按钮；换排序时重新加载
     */
    @Override
    public void prepareList() {
        listHelper = new GoodsListHelper(view.getGoodsRecycler(), view.getGridLayoutManager(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getRetryButton(), null, this);
        listHelper.setFloatButton(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                requestData(GoodsListHelper.LOAD_FIRST);
            }
        });
    }

    @Override
    public void requestData(int type) {
        // Unlike updatePosition this call is unguarded, so prepareList must already have created
        // the helper.
        listHelper.load(type);
    }

    /**
     * 分类的商品，按排序栏选中的排序
     */
    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("home/goods"));
        params.put("cid", RequestSigner.encodeParam(view.getPageTag()));
        // Read at request time, so each page uses the order currently selected in the bar.
        params.put("sort", RequestSigner.encodeParam(String.valueOf(view.getOrderByView().getOrder())));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
