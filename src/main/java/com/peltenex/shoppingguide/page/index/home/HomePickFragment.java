/*
 * Shows the home page's pick list as a two-column pull-to-refresh grid. Its views, together with
 * floating-button views taken from IndexHomeFragment, are exposed to a HomePickPresenterImpl.
 * initViews reads the page name from the arguments, sets up the grid, marks the views as created
 * and calls onVisible. onVisible requests data when no adapter exists yet and otherwise reports
 * the first visible position. A pull-to-refresh reloads through IndexHomeFragment, the presenter
 * and the hosting IndexActivity in turn. Page start and end are sent to analytics, and the boolean
 * flags only appear in log lines.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.peltenex.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.peltenex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

/**
 * 首页精选栏目Fragment类
 */

public class HomePickFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, PlainListViews {

    /**
     * Set to true once onVisible passes its guard and never reset; it is read only by the log
     * lines.
     */
    private boolean isOtherBuyTimerStart = false;

    /**
     * True from page start or a passing onVisible until onInvisible; it is read only by the log
     * lines.
     */
    private boolean isShowTop = false;
    private boolean isDataRequested = false;

    private HomePickPresenter presenter;
    private String pageName;
    private GridLayoutManager gridLayoutManager;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        // May be null. It is read back in initViews and used as the name for page tracking.
        args.putString("page_name", pageName);
        HomePickFragment newsArrivalFragment = new HomePickFragment();
        newsArrivalFragment.setArguments(args);
        return newsArrivalFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // Analytics runs only while a host activity exists, because its application context is
        // needed. StatService gets a fixed label, while PageStatHelper gets pageName.
        if (hostActivity != null) {
            isShowTop = true;
            i.b("首页列表_精选");
            StatService.onPageStart(hostActivity.getApplicationContext(), "首页");
            PageStatHelper.trackPage(getContext(), pageName);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // Mirrors the start: the end is sent only if a start was recorded and the host activity is
        // still present.
        if (pageStarted
                && hostActivity != null) {
            i.d();
            StatService.onPageEnd(hostActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    public void createPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        // Nothing happens until the fragment is shown to the user and initViews has built the
        // grid.
        if (userVisible && viewCreated) {
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            // With no adapter the list was never loaded, so data is requested. Otherwise the first
            // visible position replaces the 1 sent above; for example, scrolled to item 8, the
            // presenter gets 8.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                presenter.updatePosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh runs in order: the home goods, then this list, then the host activity's list and
        // home callbacks. The cast requires the host to be an IndexActivity; any other host raises
        // ClassCastException.
        IndexHomeFragment.refreshGoods();
        presenter.requestData();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.onListRefresh();
        activity.onHomeRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // pageName is read here rather than in initRootView, so it stays null until initViews
        // runs.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        // Two columns per row, with a gap of 5 between items.
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        // viewCreated is set before onVisible so the first request can go out. The refresh
        // listener is attached only after that request.
        viewCreated = true;
        onVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // The floating-button views here and below are reached through IndexHomeFragment's static
        // getters, not through this fragment's layout.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearToTop();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
