/*
 * Lists the view getters that IndexHomeFragment implements, each returning one of its view fields,
 * and the fragment passes itself to HomeDataHolder in initPresenter.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenex.shoppingguide.ui.widget.DragFloatView;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.MyGridView;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页控件接口
 */
public interface IndexHomeViews {
    /**
     * In IndexHomeFragment this is null until inflateContentView runs.
     */
    MyGridView getGridTodayDeploy();
    HackyViewPager getViewPager();

    // 返回当前Fragment
    Fragment getHostFragment();

    // 返回tablayout对象
    CustomTabLayout getTabLayout();

    TextView getTvTitleSearchDesc();

    // 加载失败重试布局
    LinearLayout getLinearErrorReload();
    // 悬浮广告-关闭按钮
    LinearLayout getLinearFloatClose();
    // 悬浮广告-图片
    ImageView getImageFloatContent();
    // 悬浮广告-根布局
    DragFloatView getDragFloatView();

    /**
     * The implementation returns a ButterKnife-bound field, which is null after onDestroyView.
     */
    View getCutLineIndicator();

    Activity getHostActivity();
}
