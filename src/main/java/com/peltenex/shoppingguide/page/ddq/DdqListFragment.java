/*
 * Shows a goods list for the RushBuyRoundBean passed to newInstance. newInstance packs the bean
 * into the arguments, initLayout inflates the layout and reads the bean back, and initView sets up
 * a vertical recycler list before the first loadData. Loading and refreshing go to a
 * DdqListPresenterImpl, which reaches the list, swipe, loading and error views through the
 * IndexDdqListView getters. The coordinator, app bar and floating-button views come from
 * DdqActivity's static fields, not from this fragment's layout.
 */
package com.peltenex.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.peltenex.shoppingguide.page.ddq.presenter.DdqListPresenterImpl;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqListView;
import com.peltenex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.recycler.SpaceItemDecoration;

public class DdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    /**
     * Static and shared by every instance: onPause() sets it to 1 and onResume() to 0, so the last call on any
     * fragment wins.
     */
    public static int pagePaused = 0;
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
    private DdqListPresenter presenter;
    /**
     * Replaced in initLayout by the argument bean. A fragment created without arguments fails
     * there, because getArguments() returns null.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;
    int pageNumber = 0;
    int pageSize = 0;

    @Override
    public void onResume() {
        super.onResume();
        pagePaused = 0;
    }

    /**
     * Stores the bean under the same key initLayout reads, so the two keys must match.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (this.pageShown && rushBuyRound.getRound_show() != null) {
        }
    }

    /**
     * Does nothing until visibleToUser and prepared are both true. initView sets prepared and then
     * calls this method. The first pass, with no adapter yet, creates the adapter and loads with
     * code 70004. Later passes only move the presenter's current page.
     */
    @Override
    protected void loadData() {
        if (visibleToUser && prepared) {
            // Stays 1 on the first load. On later passes the else branch overwrites it.
            presenter.setCurrentPage(1);
            //判断加载的数据绑定列表
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing loads and the adapter stays null, so the next call
                // tries again.
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.loadData(70004);
                }
            } else {
                // For example, with row 12 at the top of the list the current page becomes 12.
                // With no items it becomes RecyclerView.NO_POSITION, which is -1.
                presenter.setCurrentPage(layoutManager.findFirstVisibleItemPosition());
            }
        }

    }

    @Override
    protected void initView() {
        // Declares that adapter content changes do not change the list's own size, so RecyclerView
        // can skip a full relayout.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15);
        recyclerGoodsList.addItemDecoration(decoration);

        // Must be set before loadData, which returns early while prepared is false.
        this.prepared = true;
        loadData();
        // Pull-to-refresh reaches onRefresh only from here on.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The float-button getters read DdqActivity statics, which are null if no live DdqActivity
        // has run initView.
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DdqActivity.getFloatBtnToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super; onDestroyView() unbinds it, after which every bound getter
        // returns null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Uses the same static source as the float-button getters, so it is null under the same
     * conditions.
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Records the page only after the base class marks it shown and the bean has a non-null
     * round_show. A null bean would throw here.
     */
    @Override
    protected void onVisibleStat() {
        super.onVisibleStat();
        if (this.pageShown && rushBuyRound.getRound_show() != null) {
            PageStatHelper.recordPage(getContext(), "咚咚抢");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the returned view is attached by the
        // fragment system.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        this.rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads through the presenter with the refresh constant, rather than the initial-load code
     * that loadData uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        pagePaused = 1;
    }
}
