/*
 * Shows a titled page whose content is an AdvancedWebView inside a pull-to-refresh layout, with an
 * error panel and reload button. createView inflates the layout and keeps the web view. initData
 * then sets the title, registers this fragment as the refresh listener and asks the presenter to
 * load data and a list. The getters hand the bound widgets to whatever holds this fragment as an
 * IndexEditorView, and initPresenter passes it to the presenter that way. Visibility changes
 * report page start and end to two statistics services and resume or pause the web view.
 */
package com.peltenex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.editor.presenter.EditorSayPresenter;
import com.peltenex.shoppingguide.page.index.editor.presenter.EditorSayPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说Fragment
 */

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorView {
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //无数据界面
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Each createView sets it to the newly inflated view; onDestroyView destroys it.
     */
    AdvancedWebView webView;

    /**
     * Set by initPresenter; initData and onRefresh use this instance's presenter.
     */
    private EditorSayPresenter presenter;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void initPresenter() {
        // Must run before initData and onRefresh, which call presenter methods without a null
        // check.
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    protected void checkReady() {
        if (isVisibleToUser && !isViewCreated) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getContext().getApplicationContext(), "小编说");//百度
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");

        // webView is assigned only in createView, so this check covers visibility changes that
        // happen before the view exists.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or the pause is logged rather than propagated,
        // so hiding the fragment cannot crash it.
        try {
            StatService.onPageEnd(getContext(), "小编说");  // 百度
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Needs the bound views and the presenter to be in place; loadData is requested before
        // loadList.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);  //设置刷新
        presenter.loadData();
        presenter.loadList();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container attaches the view itself; swipe_target is the id
        // SwipeToLoadLayout uses for its content view, here the web view.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Set before checkReady so that the check sees the view as created.
        isViewCreated = true;
        checkReady();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; webView is not among them, so it is destroyed here.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public void onRefresh() {
        // Called by mSwipeToLoadLayout after a pull, because initData registered this fragment as
        // its listener; the reload itself is left to the presenter.
        presenter.refreshData();

    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
