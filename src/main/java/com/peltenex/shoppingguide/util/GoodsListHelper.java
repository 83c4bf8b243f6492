/*
 * Drives a paged goods list. load picks the page and the state views to show, then hands the
 * request to the caller's Source; the caller feeds the result back through the actions from
 * onGoods or onError. onLoaded stores the page and total, replaces or appends adapter data and
 * refreshes the float counter. A scroll listener toggles the float button and loads the next page
 * at the bottom. The loading flag, set in load and cleared by either callback, stops scrolling
 * from starting another request while one is pending.
 */
package com.peltenex.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.model.NormGoodsBean;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 商品列表的加载与悬浮按钮。
 * 首次加载显示 Loading；下拉刷新（70001）不显示；第一页失败显示重新加载，没有商品显示空页面（有的话）；
 * 滑到底部且还有商品时加载下一页。悬浮按钮在列表离开顶部后显示 当前/总数，点击回到顶部；
 * 几个列表共用一个悬浮按钮时，由正在显示的列表（最近一次 updatePosition 的）使用它。
 */
public class GoodsListHelper {
    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_MORE = 70003;

    /**
     * 请求第 page 页，结果交给 onGoods/onError 返回的回调
     */
    public interface Source {
        void request(int page);
    }

    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout;
    private final View errorLayout;
    private final View emptyLayout;
    private final Source source;
    /**
     * The helper owns this adapter and installs it on the recycler in the constructor.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private View floatButton;
    private TextView currentText;
    private TextView totalText;
    private View toTopLayout;
    /**
     * This listener is only installed by setFloatButton and updatePosition, both of which need
     * setFloatButton to have stored a non-null floatButton first.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recycler.scrollToPosition(0);
            floatButton.setVisibility(View.GONE);
        }
    };
    /**
     * page is the last page that loaded successfully. total is the server's total count, used both
     * for display and to decide whether more pages exist.
     */
    private int page;
    private int total;
    private boolean loading;

    public GoodsListHelper(RecyclerView recycler, LinearLayoutManager layoutManager, SwipeToLoadLayout swipeLayout,
                           View loadingLayout, View errorLayout, View reloadButton, View emptyLayout, Source source) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
        this.source = source;
        recycler.setAdapter(adapter);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(LOAD_FIRST);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = GoodsListHelper.this.layoutManager.findLastVisibleItemPosition();
                // The displayed position is 1-based: last visible index 19 shows 20.
                updatePosition(last + 1);
                if (floatButton != null) {
                    // The float button appears once the first item has scrolled out of view, that
                    // is, when the first visible index is above 0.
                    floatButton.setVisibility(GoodsListHelper.this.layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                }
                // More is loaded only when idle, the last item is visible and fewer items are
                // shown than total. Example: 20 items, total 100 and last visible 19 requests page
                // 2; with total 20 nothing is requested.
                if (!loading && last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    load(LOAD_MORE);
                }
            }
        });
    }

    /**
     * 悬浮按钮：根布局、当前/总数布局及其文字、回到顶部布局
     */
    public void setFloatButton(View floatButton, View numLayout, TextView currentText, TextView totalText, View toTopLayout) {
        // A null root skips setup and leaves the float fields null, so updatePosition and the
        // scroll listener ignore the button. Otherwise every other argument must be non-null.
        if (floatButton == null) {
            return;
        }
        this.floatButton = floatButton;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        numLayout.setVisibility(View.VISIBLE);
        toTopLayout.setOnClickListener(toTop);
    }

    public void load(int type) {
        loading = true;
        // Refresh uses the swipe layout's own indicator and load-more keeps the list in place.
        // Only first loads and reloads show the full-screen loading view and hide the error and
        // empty views.
        if (type != LOAD_REFRESH && type != LOAD_MORE) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            showEmpty(false);
        }
        // Load-more asks for the page after the last successful one; every other type restarts at
        // page 1.
        source.request(type == LOAD_MORE ? page + 1 : 1);
    }

    /**
     * 悬浮按钮显示当前位置与总数，回到顶部作用于本列表
     */
    public void updatePosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position));
            totalText.setText(String.valueOf(total));
            // Re-installing the listener hands a shared top button to whichever list last updated
            // its position.
            toTopLayout.setOnClickListener(toTop);
        }
    }


    public Action1<ApiResponse<List<NormGoodsBean>>> onGoods(final int page) {
        return new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                // The page used is the one captured when the action was built, so the caller must
                // pass the page it actually requested.
                onLoaded(page, response.getData(), response.getTotal());
            }
        };
    }

    public Action1<Throwable> onError(final int page) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.log("GoodsListHelper_onError-->" + throwable);
                // page and data are left unchanged, so the next scroll to the bottom retries the
                // same page. Only a failed first page shows the error view.
                loading = false;
                loadingLayout.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (page == 1) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    public void onLoaded(int page, List<NormGoodsBean> goods, int total) {
        this.page = page;
        this.total = total;
        loading = false;
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        // Every successful load re-enables pull-to-refresh.
        swipeLayout.setRefreshEnabled(true);
        if (page == 1) {
            adapter.setData(goods);
            // Page 1 replaces the list, so a refresh drops older pages. The goods list must be
            // non-null because isEmpty is called on it.
            showEmpty(goods.isEmpty());
        } else {
            // Later pages are appended and never change the empty view.
            adapter.addData(goods);
        }
        updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
    }

    private void showEmpty(boolean empty) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
