/*
 * Runs a screen with a back button, a tab indicator and a view pager, whose content is set up by a
 * DdqActivityPresenterImpl. initPresenter creates the presenter and initView starts it last. The
 * presenter reaches the views through the IndexDdqHostView getters implemented here. initView also
 * publishes the coordinator, app bar and floating-button views in static fields for list fragments
 * to read, and onDestroy clears them. An app bar listener keeps scrollOffset equal to the bar's
 * vertical offset, and each resume records a page statistic.
 */
package com.peltenex.shoppingguide.page.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqHostView;
import com.peltenex.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.peltenex.shoppingguide.util.PageStatHelper;

public class DdqActivity extends BaseActivity implements IndexDdqHostView {

    /**
     * These views are static so DdqListFragment can reach them through the static getters. Each
     * initView overwrites them, so the getters return null before the first initView and the
     * latest activity's views afterwards, until that activity is destroyed.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // Latest vertical offset reported by the app bar
    public static int scrollOffset = 0;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initPresenter, so it is null until that runs. initView depends on it.
     */
    private DdqActivityPresenter presenter;
    private String title = "Title";

    /**
     * The float-button views follow the same static lifetime as the views above: every initView
     * overwrites them and onDestroy clears them.
     */
    private static RelativeLayout floatBtnLayout;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    private static LinearLayout floatBtnNumLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText, totalNumText;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqActivityPresenterImpl(this);
    }

    /**
     * In this class, initView registers only the back button with this listener. Any other id
     * falls through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the visit under a fixed page name on every resume, so returning to the screen
        // counts again.
        PageStatHelper.recordPage(getApplicationContext(), "咚咚抢");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static views unless a later activity has already replaced them.
        if (appBarLayout == findViewById(R.id.app_bar_layout)) {
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = floatBtnToTopLayout = null;
            currentNumText = totalNumText = null;
        }
    }

    public void finishActivity() {
        this.finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeTabBac;
    }


    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return this.getSupportFragmentManager();
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // Plain findViewById lookups with no binding check. A missing id leaves the static null,
        // and a view of another type throws ClassCastException here.
        floatBtnLayout = (RelativeLayout) this.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) this.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) this.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) this.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) this.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        // Must be found, since the next statement adds a listener to it. onDestroy also compares
        // against this id to decide whether to clear the statics.
        appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);

        // The offset is 0 with the bar fully expanded and negative as it collapses. For example,
        // collapsing by 120 pixels stores -120 until the next change.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // Back-button clicks reach onClick, which finishes the activity.
        linear_left_back.setOnClickListener(this);
        // Runs last, so every static view above is already set when the presenter, or anything it
        // creates, reads it.
        presenter.init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
