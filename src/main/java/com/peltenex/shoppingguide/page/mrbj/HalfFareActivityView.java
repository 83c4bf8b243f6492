/*
 * Declares what the half-fare activity exposes to its presenter: the host BaseActivity, the tab
 * strip, the view pager, the loading layout and the layout behind the tabs.
 */
package com.peltenex.shoppingguide.page.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();
}
