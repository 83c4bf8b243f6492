/*
 * Exposes the host activity, view pager and tab layout to SnapUpPresenterImpl, which
 * SnapUpNewActivity constructs with itself.
 */
package com.peltenex.shoppingguide.page.rank;

import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
  BaseActivity getBaseActivity();

  HackyViewPager getViewPager();

  CustomTabLayout getTabLayout();
}
