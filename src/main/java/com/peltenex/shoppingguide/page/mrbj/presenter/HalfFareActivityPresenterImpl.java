/*
 * Fills the half-fare screen with one tab and list page for each round returned by a signed rounds
 * request. The request runs on an IO thread and is delivered on the main thread. The view supplies
 * the activity, whose support fragment manager holds the page fragments, and the tab layout is
 * bound to the pager once its adapter is set.
 */
package com.peltenex.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.mrbj.HalfFareActivityView;
import com.peltenex.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {
    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    /**
     * 请求半价场次，每个场次一个标签和一页商品列表；请求期间显示 Loading
     */
    @Override
    public void loadData() {
        // The loading panel is hidden on both success and failure. A failure is only logged and
        // shows no error panel or retry.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("half/rounds"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestRounds(RequestSigner.buildSignedParams(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<HalfFareNewGoodsListFragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Each round object is handed whole to its page, and its round_show text
                        // becomes the tab title. An empty list gives an adapter with no pages.
                        for (RushBuyRoundBean round : response.getData()) {
                            fragments.add(HalfFareNewGoodsListFragment.newInstance(round));
                            titles.add(round.getRound_show());
                        }
                        // setViewPager runs after the new adapter is in place, each time the
                        // rounds load.
                        view.getViewPager().setAdapter(new TabPagerAdapter(
                                view.getBaseActivity().getSupportFragmentManager(), fragments, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        LogUtil.log("HalfFareActivityPresenterImpl_loadData-error-->" + throwable);
                    }
                });
    }
}
