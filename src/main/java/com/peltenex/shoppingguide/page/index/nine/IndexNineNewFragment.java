/*
 * Fragment that shows a top navigation list, a tab strip and a paging view, with loading and
 * error-reload layouts, and hands loading and refreshing to an IndexNinePresenterImpl that reaches
 * the views through the IndexNineView getters. inflateViews builds the root layout and stores the
 * swipe, coordinator and app bar layouts in static fields; initViews then adds the tab strip,
 * wires pull-to-refresh, finds the floating buttons and starts the first load. initViews
 * dereferences swipeToLoadLayout, appBarLayout and rootView, so inflateViews must have run first.
 * onDestroyView unbinds the views and clears the statics it still owns.
 */
package com.peltenex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.peltenex.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * These views are static, so every instance shares them. Each call to inflateViews and
     * initViews overwrites them with the latest instance's views, and that instance clears them
     * when its view is destroyed. appBarOffset holds the last offset reported by any instance.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    public static int appBarOffset = 0;
    IndexNinePresenter presenter;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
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
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    private CustomTabLayout tabLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns true for every key code except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored in the arguments under "tag"; nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStartBase() {
        super.onStartBase();
    }

    @Override
    public void onStopBase() {
        super.onStopBase();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void loadDataIfNeeded() {
        // Loads the first page only when the fragment is both visible and built, and only while
        // the pager has no adapter, so later visibility changes do not reload once an adapter has
        // been set. Any exception from the check or the load is caught and ignored.
        if (isVisibleToUser && isViewCreated) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(GoodsListHelper.LOAD_FIRST);
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onResumeStat() {
        super.onResumeStat();
        // The page name is the class's simple name plus a fixed suffix, while the second tracker
        // gets its own label.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatHelper.trackPage(getPageContext(), "9块9");
    }

    @Override
    protected void onPauseStat() {
        super.onPauseStat();
        // onPageEnd is reported only when isStatStarted is set, so a pause without a matching
        // start sends no end event.
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The strip is inflated with attachToRoot false and then added explicitly; the add must
        // come before the lookup below, since findViewById on indicatorBase only searches its
        // children and would otherwise return null.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase
                .findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; only the app bar offset listener below turns it on.
        swipeToLoadLayout.setRefreshEnabled(false);
        // The floating-button views are looked up in this instance's root and stored in static
        // fields, where the static getters expose them.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // AppBarLayout偏移位移监听器
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so refresh is enabled only with the bar fully shown: an offset of -120 disables
                // it, 0 enables it. The listener works on the static swipeToLoadLayout, whichever
                // instance last set it.
                appBarOffset = offset;
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }

            }
        });
        // The flag must be set before calling loadDataIfNeeded, or its visibility-and-created
        // guard would skip the load.
        isViewCreated = true;
        loadDataIfNeeded();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view; the three lookups
        // that follow fill the shared static fields.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView
                .findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView
                .findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields, so getters such as getViewPager return null after
        // this. tabLayout is not cleared; the static views are, unless a later instance has
        // already replaced them.
        ButterKnife.unbind(this);
        // Comparing references with this root's own app bar decides ownership; since this instance
        // set every static view in inflateViews and initViews, one check covers them all.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            swipeToLoadLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = floatBtnToTopLayout = null;
            floatBtnNumCurrent = floatBtnNumTotal = null;
        }
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout when the user pulls down, which the offset listener allows
        // only while the app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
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
    public void onClick(View v) {

    }

    @Override
    public void onDetachBase() {
        super.onDetachBase();
    }

}
