/*
 * Connects one category list on the rank page to a list helper and fetches that category's goods
 * one page at a time. initList must run first. It builds the helper from the view's widgets and
 * passes this object in as the helper's Source. After that, loadData and updatePosition hand their
 * calls on to the helper. request signs the route, the category id and the page number, then calls
 * the goods-list API, and the helper's callbacks for that page receive the result or the error.
 */
package com.peltenex.shoppingguide.page.rank.presenter;

import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.rank.SnapUpListView;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SnapUpListPresenterImpl implements SnapUpListPresenter, GoodsListHelper.Source {
    private final SnapUpListView view;
    /**
     * Created by initList. loadData needs it to be set already; updatePosition skips its call
     * while it is still null.
     */
    private GoodsListHelper listHelper;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        listHelper = new GoodsListHelper(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getEmptyBaseLayout(), this);
        listHelper.setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
    }

    @Override
    public void loadData(int type) {
        listHelper.load(type);
    }

    @Override
    public void updatePosition(int position) {
        if (listHelper != null) {
            listHelper.updatePosition(position);
        }
    }

    /**
     * 榜单：分类中销量最高的商品在前
     */
    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("rank/goods"));
        // Each value goes through encodeParam before signing; the category id and the page number
        // are turned into strings first.
        params.put("cid", RequestSigner.encodeParam(String.valueOf(view.getCategoryId())));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // helper's callbacks can update views; both callbacks are built for this page number.
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
