/*
 * Base for the home screen's tab fragments; it fixes the order of lifecycle hooks and tracks
 * visibility flags, and subclasses override only the hooks they need. onCreateView calls five
 * inflation hooks, one of which must assign rootView. It then binds views against rootView and
 * runs the setup hooks. setUserVisibleHint records visibility. When the tab is shown, it runs the
 * loading hooks and then the visibility and page-stat start hooks. When the tab is hidden, it runs
 * the end hooks and clears the started flags. Start, stop and detach are forwarded to hooks that
 * subclasses can override.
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
 * 首页各标签页（IndexActivity 中的 Fragment）的基类。
 * 创建视图：先调用填充布局的方法（给 rootView 赋值），再绑定控件，最后调用初始化方法。
 * 可见性来自 setUserVisibleHint（标签切换）：先设置各个可见标志，再调用可见或不可见时的方法。
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * 宿主页面，所有标签页共用（首页的静态方法也要用到）
     */
    protected static Activity activity;
    /**
     * Must be set by one of the inflation hooks; onCreateView binds views against it and returns
     * it.
     */
    protected View rootView;

    // 可见标志
    protected boolean isVisibleToUser;

    // 视图已准备好 / 已创建，由子类设置
    protected boolean isPrepared;
    protected boolean isViewCreated;

    // 可见时的加载已做过
    protected boolean isLoaded;

    // 页面统计已开始
    protected boolean isPageStarted;
    protected boolean isStatStarted;
    protected boolean hasStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach overwrites this shared static field, so it refers to the activity of
        // whichever tab attached most recently.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter setup runs before any view exists.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateViews(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        // Comes after all the inflation hooks because it binds against rootView; from onViewReady
        // on, hooks can use the bound fields.
        ButterKnife.bind(this, rootView);
        onViewReady();
        initData();
        initListeners();
        initViews();
        initView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Written before any hook runs, so the hooks see the new visibility.
        isVisibleToUser = visible;
        // The load hooks run on every show, not only the first; a subclass that should load once
        // must check isLoaded itself.
        if (visible) {
            // The pager can call this before onCreateView, so hooks that run here should check
            // isPrepared or isViewCreated before touching views.
            checkReady();
            onLazyLoad();
            tryLoadData();
            loadIfVisible();
            loadDataIfNeeded();
            loadData();
            // Set after the load hooks so they still see false on the first show; nothing in this
            // class resets it.
            isLoaded = true;
            syncState();
            onVisible();
            onVisibilityChangedToUser();
            onRequestFocusInCategory();
            onPageStatStart();
            onPageStart();
            onResumeStat();
            // The three started flags are set together and cleared together, in each case after
            // the start or end hooks have run.
            isPageStarted = true;
            isStatStarted = true;
            hasStarted = true;
        } else {
            onInvisible();
            onPageStatEnd();
            onPageEnd();
            onPauseStat();
            isPageStarted = false;
            isStatStarted = false;
            hasStarted = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartBase();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopBase();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDetachBase();
    }

    public void onStartBase() {
    }

    public void onStopBase() {
    }

    public void onDetachBase() {
    }

    /**
     * 页面统计用的 Context
     */
    protected Context getPageContext() {
        return getContext();
    }

    public void initPresenter() {
    }

    /**
     * 填充布局，给 rootView 赋值
     */
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * 控件绑定之后的初始化
     */
    protected void onViewReady() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    /**
     * 可见时检查视图是否已创建
     */
    protected void checkReady() {
    }

    /**
     * 可见时加载数据
     */
    public void onLazyLoad() {
    }

    protected void tryLoadData() {
    }

    protected void loadIfVisible() {
    }

    protected void loadDataIfNeeded() {
    }

    protected void loadData() {
    }

    /**
     * 同步加载状态
     */
    protected void syncState() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onVisibilityChangedToUser() {
    }

    /**
     * 分类页成为可见时
     */
    public void onRequestFocusInCategory() {
    }

    protected void onPageStatStart() {
    }

    protected void onPageStatEnd() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void onResumeStat() {
    }

    protected void onPauseStat() {
    }
}
