/*
 * Shows one category's goods list and hands its views to a SnapUpListPresenterImpl through the
 * SnapUpListView getters. newInstance stores the category, and initData reads it while inflating.
 * onCreateView binds the fields, and initView sets up the recycler and then calls lazyLoad. The
 * float button getters return SnapUpNewActivity's static views rather than this fragment's own.
 */
package com.peltenex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.peltenex.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.peltenex.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {
  /**
   * Shared by all instances: onShow sets it to 1 and onHide to 0, so it reflects whichever list
   * fragment changed visibility last.
   */
  public static int isListShowing = 0;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.relative_empty_base)
  RelativeLayout relativeEmptyBase;
  private SnapUpListPresenter presenter;
  private LinearLayoutManager layoutManager;
  /**
   * Stays -1 until initData reads the "cid" argument.
   */
  private int categoryId = -1;
  // Only used to reach the activity's static float button views
  SnapUpNewActivity snapUpActivity = new SnapUpNewActivity();
  private int currentPage = 0;

  /**
   * The id is stored as a boxed Integer under "cid", and initData reads it back with getInt, so
   * newInstance(12) gives categoryId 12. A fragment built without these arguments would fail in
   * initData, since getArguments() is then null.
   */
  public static SnapUpListFragment newInstance(int categoryId) {
    Bundle args = new Bundle();
    args.putSerializable("cid", categoryId);
    SnapUpListFragment fragment = new SnapUpListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onHide() {
    super.onHide();
    isListShowing = 0;
  }

  @Override
  protected void onVisibilityChanged() {
    super.onVisibilityChanged();
    if (isVisibleToUser) {
    }
  }

  /**
   * Loads only when the fragment is both visible and has its view set up. The first pass, with no
   * adapter yet, builds the list and starts loading, provided an activity is attached. Later
   * passes hand the presenter the first visible row, so the position of 1 passed first is
   * replaced.
   */
  @Override
  protected void lazyLoad() {
    LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
    if (isVisible && isViewCreated) {
      presenter.updatePosition(1);
      if (recyclerGoodsList.getAdapter() == null) {
        if (activity != null) {
          presenter.initList();
          presenter.loadData(70004);
        }
      } else {
        presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initView() {
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
    // Set before lazyLoad so its check on isViewCreated can pass on this first call.
    isViewCreated = true;
    lazyLoad();
    mSwipeToLoadLayout.setOnRefreshListener(this);
    // The listener is registered, yet pulling to refresh stays switched off, so a user pull does
    // not start onRefresh.
    mSwipeToLoadLayout.setRefreshEnabled(false);
  }

  @Override
  public void initPresenter() {
    presenter = new SnapUpListPresenterImpl(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @Bind fields through SnapUpListFragment$$ViewBinder from the view the base class
    // returns. onDestroyView undoes this.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public RelativeLayout getFloatButtonLayout() {
    // These come from the activity's static fields. They are null while no SnapUpNewActivity that
    // has run onCreate is alive, and they point at the most recently created one.
    return snapUpActivity.getFloatButtonLayout();
  }

  /**
   * Like the other float getters, reads SnapUpNewActivity's static field through the
   * snapUpActivity instance, not this fragment's views.
   */
  @Override
  public TextView getCurrentNumText() {
    return snapUpActivity.getCurrentNumText();
  }

  @Override
  public TextView getTotalNumText() {
    return snapUpActivity.getTotalNumText();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Records a page view only when the fragment is visible to the user, under the same label the
    // activity records in onResume.
    if (isVisibleToUser) {
      PageStatHelper.recordPageView(getContext(), "榜单");
      LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  protected void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Sets the base class's rootView from fragment_snap_up_list rather than returning it.
    rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
    categoryId = getArguments().getInt("cid");
  }

  @Override
  public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override
  public int getCategoryId() {
    return categoryId;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views after the base teardown so none outlive the destroyed view.
    ButterKnife.unbind(this);
  }

  @Override
  public void onRefresh() {
    // Asks the presenter for a refresh load. See initView for whether a pull can trigger this.
    presenter.loadData(GoodsListHelper.LOAD_REFRESH);
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public RelativeLayout getEmptyBaseLayout() {
    return relativeEmptyBase;
  }

  @Override
  public LinearLayout getFloatNumLayout() {
    return snapUpActivity.getFloatNumLayout();
  }

  @Override
  public LinearLayout getFloatToTopLayout() {
    return snapUpActivity.getFloatToTopLayout();
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public Button getErrorReloadButton() {
    return btnErrorReload;
  }

  @Override
  public void onShow() {
    super.onShow();
    isListShowing = 1;
  }
}
