/*
 * Drives the 9.9-yuan tab. Each load fires two independent signed requests, one for the navigation
 * entries and one for the categories, and only the category response or error hides the loading
 * panel. Each category becomes a NineGoodsListFragment and a tab title in a new pager adapter, and
 * the tab layout is then bound to that pager. refresh repeats the whole load as a refresh. A
 * category failure shows the error panel with a retry, while a navigation failure is only logged.
 */
package com.peltenex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.category.bean.ResponseCategoryPro.DataBean.SubClassBean;
import com.peltenex.shoppingguide.page.index.nine.IndexNineView;
import com.peltenex.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    /**
     * 请求导航入口和分类：每个分类一个标签和一页商品。首次加载显示 Loading，分类请求失败显示重新加载。
     */
    @Override
    public void loadData(final int type) {
        // Only a refresh leaves the loading panel hidden, since the pull-to-refresh indicator
        // already shows progress. The error panel is hidden on every attempt, including a retry.
        if (type != GoodsListHelper.LOAD_REFRESH) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The navigation request is not awaited, so its result may land before or after the
        // categories.
        Map<String, Object> navParams = new HashMap<>();
        navParams.put("r", RequestSigner.encodeParam("nine/nav"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestNavigation(RequestSigner.buildSignedParams(navParams, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<SubClassBean>>>() {
                    @Override
                    public void call(ApiResponse<List<SubClassBean>> response) {
                        showNavigation(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexNinePresenterImpl_nav-error-->" + throwable);
                    }
                });
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("nine/cats"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestClassify(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // Both progress indicators are cleared before the pager is rebuilt, so a
                        // refresh ends even when the category list is empty.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        List<NineGoodsListFragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Fragments and titles are filled in the same loop, so tab i always
                        // matches page i. Each reload creates new fragments and a new adapter
                        // rather than updating the old ones.
                        for (Today_Classify classify : response.getData()) {
                            fragments.add(NineGoodsListFragment.newInstance(classify.getCid()));
                            titles.add(classify.getName());
                        }
                        view.getViewPager().setAdapter(new TabPagerAdapter(view.getChildManager(), fragments, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexNinePresenterImpl_cats-error-->" + throwable);
                        // 视图已销毁（应答在离开页面后才到）时不再更新界面
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is replaced on each failure and retries with the type that
                        // failed, so a failed refresh retries as a refresh without the loading
                        // panel.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(type);
                            }
                        });
                    }
                });
    }

    /**
     * 下拉刷新：重新加载导航、分类和商品
     */
    @Override
    public void refresh() {
        loadData(GoodsListHelper.LOAD_REFRESH);
    }

    // 导航入口：四列，点击按入口的跳转搜索
    private void showNavigation(final List<SubClassBean> entries) {
        RecyclerView navigation = view.getNavigationRecycler();
        // Four columns per row. For example, six entries show as a row of four and a second row of
        // two.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        // A new adapter is set on every load and bound to the list from that response. Each row is
        // a centered TextView built in code.
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView entry = new TextView(parent.getContext());
                entry.setGravity(Gravity.CENTER);
                entry.setPadding(0, 24, 0, 24);
                return new RecyclerView.ViewHolder(entry) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The listener is set again on every bind because recycled rows are reused for
                // different entries.
                final SubClassBean entry = entries.get(position);
                ((TextView) holder.itemView).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every navigation entry opens a search for its jump_value; this grid has
                        // no other kind of jump.
                        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                        keyword.setName(entry.getJump_value());
                        SearchResultActivity.open(view.getHostActivity(), keyword);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }
}
