/*
 * Base for the app's activities. onCreate sets the subclass's layout, binds annotated views,
 * stores the launch intent and then calls the setup hooks in a fixed order. Only getLayoutId and
 * initView must be implemented; the other hooks do nothing unless overridden. Every activity also
 * acts as a click listener.
 */
package com.peltenex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局、绑定控件，再依次调用 initPresenter、initView、initData 和 initEvent(s)。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 启动本页面的 Intent
     */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views must exist before they can be
        // bound.
        ButterKnife.bind(this);
        // Set before any hook runs, so initView can already read extras.
        intent = getIntent();
        initPresenter();
        initView(savedInstanceState);
        initData();
        initEvent();
        initEvents();
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }
}
