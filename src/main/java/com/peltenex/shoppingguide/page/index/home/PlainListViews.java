/*
 * A smaller list page contract than IndexListViews: the same swipe, grid manager, float button,
 * count, back-to-top, cut-line and activity getters, but with a plain RecyclerView and no loading,
 * error, retry, page-tag or order-by views.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface PlainListViews {
    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();
    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    View getCutLine();

    Activity getHostActivity();
}
