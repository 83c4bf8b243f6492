/*
 * Base for in-page list and search fragments that turns two platform callbacks into a fixed
 * sequence of empty hooks for subclasses to override. onCreateView runs four inflater-taking setup
 * hooks, binds ButterKnife views against rootView, then runs four no-argument setup hooks and
 * returns rootView. setUserVisibleHint copies the new visibility into every visibility flag, runs
 * either the shown or the hidden hook chain, and then sets or clears the statistics flags.
 * onFirstVisible fires at most once per instance, on the first true hint.
 */
package com.peltenex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 页面内 Fragment 的基类（列表页、搜索页）。
 * 创建视图：先调用填充布局的方法（给 rootView 赋值），再绑定控件，最后调用初始化方法。
 * 可见性来自 setUserVisibleHint：先设置各个可见标志，再调用可见或不可见时的方法。
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Activity hostActivity;
    protected View rootView;

    // 可见标志
    protected boolean isVisibleToUser;
    protected boolean isVisible;
    protected boolean visibleToUser;
    protected boolean pageShown;
    protected boolean isUserVisible;
    protected boolean userVisible;

    // 视图已创建 / 已准备好，由子类设置
    protected boolean isViewCreated;
    protected boolean isPrepared;
    protected boolean prepared;
    protected boolean viewCreated;

    // 页面统计已开始
    protected boolean statStarted;
    protected boolean statEnabled;
    protected boolean pageStarted;

    // 已经可见过
    private boolean shownOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields point at the same host Activity.
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenter hooks run in onCreate, before any view hook, so a subclass can already
        // use its presenter while building views.
        initPresenter();
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData(inflater, container, savedInstanceState);
        initArgsAndView(inflater, container, savedInstanceState);
        initLayout(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        // One of the four hooks above must have assigned rootView by now, because ButterKnife
        // binds this fragment's annotated fields against it and the same view is returned to the
        // platform. The no-argument hooks below can therefore use bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initRecycler();
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // All visibility flags are updated before any hook runs, so each hook reads the new
        // visibility.
        isVisibleToUser = visible;
        isVisible = visible;
        visibleToUser = visible;
        pageShown = visible;
        isUserVisible = visible;
        userVisible = visible;
        onVisibilityChanged();
        if (visible) {
            onShow();
            onVisible();
            // shownOnce is never reset, so hiding and showing again repeats the surrounding hooks
            // but not onFirstVisible.
            if (!shownOnce) {
                shownOnce = true;
                onFirstVisible();
            }
            lazyLoad();
            loadData();
            onStartStat();
            onVisibleStat();
            onPageVisible();
            onPageStart();
            // The statistics flags are set only after the shown hooks return, so those hooks still
            // see the previous value; on the first show they read false.
            statStarted = true;
            statEnabled = true;
            pageStarted = true;
        } else {
            onHide();
            onInvisible();
            onFragmentPause();
            statStarted = false;
            statEnabled = false;
            pageStarted = false;
        }
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    /**
     * 填充布局，给 rootView 赋值
     */
    protected void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initArgsAndView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * 控件绑定之后的初始化
     */
    protected void initView() {
    }

    protected void initRecycler() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void onVisibilityChanged() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    /**
     * 可见时加载数据
     */
    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    /**
     * 可见时开始页面统计
     */
    protected void onStartStat() {
    }

    protected void onVisibleStat() {
    }

    /**
     * 可见时的页面统计
     */
    public void onPageVisible() {
    }

    protected void onPageStart() {
    }

    /**
     * 不可见时结束页面统计
     */
    protected void onFragmentPause() {
    }
}
