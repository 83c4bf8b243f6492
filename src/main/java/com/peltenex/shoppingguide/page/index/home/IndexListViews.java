/*
 * Getter contract for a goods list page: a swipe-to-load layout, a recycler with its grid layout
 * manager, a float button with current and total count texts and a back-to-top layout, loading,
 * error and retry views, a cut line, an order-by view, a page tag and the host activity.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexListViews {
    SwipeToLoadLayout getSwipeLayout();
    BetterRecyclerView getGoodsRecycler();
    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    String getPageTag();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getFloatNumLayout();
    LinearLayout getLoadingLayout();

    Button getRetryButton();

    LinearLayout getFloatToTopLayout();
    LinearLayout getErrorReloadLayout();

    View getCutLine();

    GoodsListOrderByView getOrderByView();

    Activity getHostActivity();
}
