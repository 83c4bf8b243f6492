/*
 * Declares only accessors, with no behaviour. Besides the indicator, pager and panels, it also
 * exposes an empty-state layout, a retry button, the host activity and a fragment manager.
 */
package com.peltenex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 咚咚抢（标签页与独立页面）：场次指示器、场次页面，以及加载中、出错面板
 */
public interface IndexDdqHostView {
    // 加载出错 重新加载布局
    LinearLayout getErrorReloadLayout();

    Button getRetryButton();

    RelativeLayout getEmptyLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RecyclerIndicatorView getIndicatorView();

    // Loading布局
    LinearLayout getLoadingLayout();
}
