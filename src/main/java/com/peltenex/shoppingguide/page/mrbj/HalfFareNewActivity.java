/*
 * Hosts the daily half-fare page: a title bar, a tab strip over a view pager, and a floating
 * button shared with the list fragments. initView reads the title from the launching intent,
 * inflates the custom tab strip into indicatorBase, stores the floating-button views in static
 * fields and asks the presenter to load, and the presenter reaches the views back through the
 * HalfFareActivityView getters. The static float-button fields are the state shared with the
 * fragments, and onDestroy clears them only while they still belong to this instance.
 */
package com.peltenex.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.peltenex.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.peltenex.shoppingguide.util.PageStatHelper;

/**
 * 每日半价页面
 */
public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {
    //悬浮按钮相关
    private static RelativeLayout floatButtonLayout;
    /**
     * 悬浮按钮-当前数字/总数 子布局
     */
    private static LinearLayout floatNumLayout;
    /**
     * Bound fields are set when BaseActivity.onCreate binds the layout.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not bound by ButterKnife; initView finds it inside the inflated tab layout, so getTabLayout
     * returns null before initView runs.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created by initPresenter; initView calls loadData on it, so initPresenter must run first or
     * initView throws NullPointerException.
     */
    private HalfFareActivityPresenter presenter;
    /**
     * Placeholder until initView replaces it with the intent extra, which is null when the
     * launcher passed no "intent_title".
     */
    private String title = "Title";
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * 悬浮按钮-回到顶部 子布局
     */
    private static LinearLayout floatToTopLayout;

    /**
     * The float-button views are static so list fragments can reach them without a reference to
     * this activity. They are null until initView runs, and the latest instance's initView
     * overwrites them; that instance clears them in onDestroy.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        // Passing the parent with attachToRoot false gives the inflated view indicatorBase's
        // layout params without adding it, so addView adds it exactly once.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17, 20);
        tabLayout.setScrollOffset(35);
        //初始化悬浮按钮
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        // These assignments overwrite any views stored by an earlier instance of this activity,
        // and onDestroy relies on floatButtonLayout matching this instance's own view.
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        tvTitle.setText(title);
        linearLeftBack.setOnClickListener(this);
        // Runs after every view above is set, so the getters the presenter may call return views
        // rather than null.
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        // Only the back area has this activity as its click listener here; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has bound the fields already; binding again does no harm.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放静态的悬浮按钮，除非后来的页面已替换了它们
        if (floatButtonLayout == findViewById(R.id.relative_float_btn)) {
            // Example: page A opens, then page B; B's initView replaces the statics, so when A is
            // destroyed the identity check fails and B's views are kept.
            floatButtonLayout = null;
            floatNumLayout = floatToTopLayout = null;
            currentNumText = totalNumText = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 页面统计使用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start under the fixed page name on each resume; onPause adds nothing
        // beyond the superclass.
        PageStatHelper.onPageStart(getApplicationContext(), "每日半价");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    public void goBack() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
