/*
 * Accessors for one rush-buy round's list screen: the round it shows, the recycler and its linear
 * layout manager, the pull-to-refresh layout, the empty, loading and error panels with a reload
 * button, the three float-button layouts, and the coordinator and app bar around the list. It
 * declares no behaviour.
 */
package com.peltenex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 咚咚抢一个场次的商品列表
 */
public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Identifies which round the list belongs to.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatButtonLayout(); //悬浮按钮 父布局

    LinearLayout getFloatNumLayout(); //悬浮按钮-当前数字/总数 子布局

    LinearLayout getFloatToTopLayout(); //悬浮按钮-回到顶部 子布局

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
