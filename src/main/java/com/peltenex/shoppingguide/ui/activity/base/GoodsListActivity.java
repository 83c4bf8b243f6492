/*
 * Base for screens that show one goods list under a title bar. initView sets the title from the
 * subclass and makes the back button finish the screen. It gives the list a vertical layout
 * manager and builds a list helper from the layout's loading, error and empty widgets, with this
 * activity as its Source. It then starts the first load.
 */
package com.peltenex.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.util.GoodsListHelper;

/**
 * 标题栏下一个商品列表的页面（搜索结果、足迹）：子类给出标题，并按页请求商品
 */
public abstract class GoodsListActivity extends BaseActivity implements GoodsListHelper.Source {
    /**
     * Set inside initView; subclasses use it in request for the result callbacks of each page.
     */
    protected GoodsListHelper listHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    protected abstract String getListTitle();

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getListTitle());
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        listHelper = new GoodsListHelper(list, layoutManager, (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout),
                findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                findViewById(R.id.btn_error_reload), findViewById(R.id.relative_empty_base), this);
        // Loading starts inside initView, so getListTitle and the subclass's fields must already
        // work here, before initData runs.
        listHelper.load(GoodsListHelper.LOAD_FIRST);
    }

    @Override
    public void onClick(View v) {
        // In this class only the back button gets this listener, so a click finishes the screen.
        finish();
    }
}
