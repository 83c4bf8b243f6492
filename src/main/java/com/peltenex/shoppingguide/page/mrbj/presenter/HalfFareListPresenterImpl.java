/*
 * Connects one half-fare round's list to GoodsListHelper, which handles paging and the loading,
 * error, empty and float-button views. This class only supplies the signed request for each page
 * of that round.
 */
package com.peltenex.shoppingguide.page.mrbj.presenter;

import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.mrbj.HalfFareListView;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HalfFareListPresenterImpl implements HalfFareListPresenter, GoodsListHelper.Source {
    private final HalfFareListView view;
    /**
     * Null until init. loadData and request both dereference it, so init must run first.
     */
    private GoodsListHelper listHelper;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        listHelper = new GoodsListHelper(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                view.getEmptyLayout(), this);
        listHelper.setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
    }

    @Override
    public void loadData(int type) {
        // type is passed straight to the helper, for example LOAD_FIRST or LOAD_REFRESH.
        listHelper.load(type);
    }

    @Override
    public void setCurrentPosition(int position) {
        // Position updates that arrive before init are ignored rather than failing.
        if (listHelper != null) {
            listHelper.updatePosition(position);
        }
    }

    /**
     * 场次中的半价商品
     */
    @Override
    public void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("half/goods"));
        // The round is read from the view on every request, so each page is fetched for the round
        // this list was made for.
        params.put("round", RequestSigner.encodeParam(view.getRushBuyRound().getRound()));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
