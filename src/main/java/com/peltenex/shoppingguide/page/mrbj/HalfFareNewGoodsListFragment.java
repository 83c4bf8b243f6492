/*
 * Shows one half-fare round's goods in a pull-to-refresh vertical list and is built through
 * newInstance with the round as an argument. initArgsAndView inflates the layout and reads the
 * round back. initRecycler installs the layout manager, marks the fragment prepared and calls
 * lazyLoad, which starts the first load only when the fragment is visible and has no adapter yet.
 * The presenter drives loading and reaches the views through the HalfFareListView getters, and the
 * floating-button getters delegate to HalfFareNewActivity's static fields. Statistics start in
 * onStartStat and end in onFragmentPause.
 */
package com.peltenex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.peltenex.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.peltenex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 每日半价商品列表
 */
public class HalfFareNewGoodsListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HalfFareListView {

    private HalfFareListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    /**
     * Default object, replaced in initArgsAndView by the "rushRound" argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pageNumber = 0;
    /**
     * Static, so it is shared by every instance: onResume sets it to 0 and onPause sets it to 1.
     */
    public static int stateFlag = 0;

    /**
     * Storing the round in the arguments Bundle lets initArgsAndView read it back, and the Bundle
     * is kept when the system recreates the fragment.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean round) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", round);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: with two round pages, if one pauses after the other resumes, stateFlag is left
        // at 1 even though a page is showing.
        stateFlag = 0;
    }


    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Ends the page only when the base class marked statistics as started, matching the
        // StatAgent.onPageStart call in onStartStat.
        if (statStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        //可见且列表已初始化时才加载
        if (isVisible && isPrepared && recyclerGoodsList != null) {
            // Reset to 1, then replaced by layoutManager.findFirstVisibleItemPosition() when a list is already shown.
            presenter.setCurrentPosition(1);
            // A null adapter means no list has been loaded yet; otherwise only the scroll position
            // is recorded, so revisiting the tab does not reload.
            if (recyclerGoodsList.getAdapter() == null) {
                // No load is started while getActivity() returns null.
                if (getActivity() != null) {
                    // init runs before the first loadData call.
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initRecycler() {
        // Fixed size lets the recycler skip a full relayout when the adapter contents change but
        // the recycler's own size does not.
        recyclerGoodsList.setHasFixedSize(true);
        // activity is the base class's field; items are laid out top to bottom, not reversed.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // Set only after the layout manager is installed, because lazyLoad may call
        // layoutManager.findFirstVisibleItemPosition().
        isPrepared = true;
        lazyLoad();
        // onRefresh is wired only here, so a pull cannot trigger a reload before initRecycler
        // runs.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns null before HalfFareNewActivity's initView runs or after its onDestroy released the
     * views, and otherwise the views of the latest activity instance.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return HalfFareNewActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return HalfFareNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return HalfFareNewActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initArgsAndView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Requires the arguments set by newInstance: without them getArguments() is null and this
        // line throws, and onStartStat calls getRound on the round read here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    protected void onStartStat() {
        super.onStartStat();
        // Example: if getRound() gives 3, the page name is "HalfFareNewGoodsListFragment_3".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound());
        PageStatHelper.onPageStart(getContext(), "每日半价");
    }


    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super, which has bound it already; binding again
        // does no harm.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after super.onDestroyView(); later code must check them for null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Called by the swipe layout on a pull, and passes GoodsListHelper.LOAD_REFRESH instead of
        // the value lazyLoad uses for the first load.
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        stateFlag = 1;
    }

}
