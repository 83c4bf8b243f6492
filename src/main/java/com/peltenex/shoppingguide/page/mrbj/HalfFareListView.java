/*
 * Declares what a half-fare goods list page exposes to its presenter: the host activity, the
 * recycler and its layout manager, the pull-to-refresh layout, the round it shows, and the empty,
 * loading, error-reload and floating-button views it toggles.
 */
package com.peltenex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * The round whose goods the list loads and shows.
     */
    RushBuyRoundBean getRushBuyRound();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatButtonLayout(); //悬浮按钮 父布局
    LinearLayout getFloatNumLayout(); //悬浮按钮-当前数字/总数 子布局
    TextView getCurrentNumText(); //悬浮按钮-当前数字 文字
    TextView getTotalNumText(); //悬浮按钮-总数 文字
    LinearLayout getFloatToTopLayout(); //悬浮按钮-回到顶部 子布局

    LinearLayout getErrorReloadLayout(); //加载出错 重新加载布局
    LinearLayout getLoadingLayout(); // Loading布局
    Button getReloadButton(); //重新加载按钮

}
