/*
 * Builds the rank page's tabs from the category list the server returns. initTabs sends a signed
 * request for the category route on an IO thread. On the main thread it turns each category into
 * one list fragment, keyed by the category id, plus a tab title. The pager then gets an adapter
 * over both lists, and the tab strip is bound to the pager. Errors are only logged, and in that
 * case no adapter is set.
 */
package com.peltenex.shoppingguide.page.rank.presenter;

import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.rank.SnapUpActivityView;
import com.peltenex.shoppingguide.page.rank.SnapUpListFragment;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SnapUpPresenterImpl implements SnapUpPresenter {
    private final SnapUpActivityView view;

    public SnapUpPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    /**
     * 请求榜单分类，每个分类一个标签和一页商品列表
     */
    @Override
    public void initTabs() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("goods/cats"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestClassify(RequestSigner.buildSignedParams(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        List<SnapUpListFragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Fragments and titles are filled in the same order, so page i shows
                        // category i under its own name; an empty category list gives a pager with
                        // no pages.
                        for (Today_Classify classify : response.getData()) {
                            fragments.add(SnapUpListFragment.newInstance(classify.getCid()));
                            titles.add(classify.getName());
                        }
                        view.getViewPager().setAdapter(new TabPagerAdapter(
                                view.getBaseActivity().getSupportFragmentManager(), fragments, titles));
                        // Runs after setAdapter, so the tab strip is bound to a pager that already
                        // holds the new pages.
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; the pager keeps whatever adapter it had
                        // before.
                        LogUtil.log("SnapUpPresenterImpl_initTabs-error-->" + throwable);
                    }
                });
    }
}
