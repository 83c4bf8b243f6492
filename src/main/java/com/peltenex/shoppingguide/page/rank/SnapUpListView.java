/*
 * Lists the views and values SnapUpListFragment hands to its presenter: the recycler and its
 * layout manager, the refresh, loading, error and empty layouts, the category id and host
 * activity, and the float button views. The fragment takes those float views from
 * SnapUpNewActivity's static fields, so they can be null.
 */
package com.peltenex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
  LinearLayoutManager getLayoutManager();

  RelativeLayout getFloatButtonLayout();

  TextView getCurrentNumText();

  TextView getTotalNumText();

  Activity getHostActivity();

  BetterRecyclerView getRecyclerView();

  int getCategoryId();

  SwipeToLoadLayout getSwipeToLoadLayout();

  RelativeLayout getEmptyBaseLayout();

  LinearLayout getFloatNumLayout();

  LinearLayout getFloatToTopLayout();

  LinearLayout getErrorReloadLayout();

  LinearLayout getLoadingLayout();

  Button getErrorReloadButton();
}
