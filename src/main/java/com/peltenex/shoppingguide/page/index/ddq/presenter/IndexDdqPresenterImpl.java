/*
 * Loads the day's rush-buy rounds and builds the tab from them. The tab gets a pager with one
 * DdqListFragment per round, titles from each round's display text, and an indicator bound to the
 * pager. loadData shows the loading panel, sends a signed request off the main thread and handles
 * the result on the main thread. On success the pager opens on the current round. On failure it
 * shows the reload panel, whose button calls loadData again.
 */
package com.peltenex.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.ddq.DdqListFragment;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqHostView;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    /**
     * 请求当天的场次：指示器中每场一项，每场一页商品列表，选中正在进行的场次。
     * 请求期间显示 Loading，失败显示重新加载。
     */
    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // RequestSigner encodes the path string, and the whole map is then signed together with
        // the host activity.
        params.put("r", RequestSigner.encodeParam("ddq/rounds"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestRounds(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<DdqListFragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Index of the round with the current status. If several rounds match, the
                        // last one wins, and if none match the pager opens on 0. For statuses
                        // other, current, other this is 1.
                        int current = 0;
                        for (RushBuyRoundBean round : response.getData()) {
                            if (round.getStatus() == RushBuyRoundBean.STATUS_CURRENT) {
                                // Taking fragments.size() before the add gives the index the round
                                // is about to get.
                                current = fragments.size();
                            }
                            fragments.add(DdqListFragment.newInstance(round));
                            titles.add(round.getRound_show());
                        }
                        view.getViewPager().setAdapter(new TabPagerAdapter(view.getHostFragmentManager(), fragments, titles));
                        // The current item is set before the indicator is attached, so the
                        // indicator is bound to a pager already on that round.
                        view.getViewPager().setCurrentItem(current);
                        view.getIndicatorView().setViewPager(view.getViewPager(), titles);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexDdqPresenterImpl_loadData-error-->" + throwable);
                        // 视图已销毁（应答在离开页面后才到）时不再更新界面
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // setOnClickListener replaces any earlier listener, so repeated failures
                        // leave a single retry action.
                        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }
}
