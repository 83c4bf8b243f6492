/*
 * Lists the views and context the 9.9-yuan tab presenter reaches: the navigation grid, tab layout
 * and pager, the pull-to-refresh layout, the loading and error panels with a retry button, the
 * host activity and a fragment manager for the category pages.
 */
package com.peltenex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9：导航入口、分类标签与各分类的商品页
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
