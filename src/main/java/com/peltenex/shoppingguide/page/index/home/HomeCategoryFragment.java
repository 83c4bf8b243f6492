/*
 * Shows one goods category of the home page as a two-column pull-to-refresh grid, and hands its
 * loading, error and list views to a HomeCategoryPresenterImpl. newInstance writes the category id
 * and name into the arguments, and initRootView reads them back. initViews sets up the grid and
 * calls onVisible, which starts the first load when no adapter exists yet and otherwise reports
 * the first visible position. A pull-to-refresh asks the presenter for a refresh load. Page start
 * and end are sent to analytics under the category name. Floating-button and cut-line views come
 * from an IndexHomeFragment instance rather than from this fragment's layout.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.peltenex.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.peltenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.peltenex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.b.i;

/**
 * 首页分类栏目Fragment类
 */

public class HomeCategoryFragment extends BaseFragment
        implements IndexListViews, com.bigkoo.convenientbanner.listener.OnItemClickListener, OnRefreshListener {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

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

    /**
     * A new instance is created with this fragment; the floating-button, counter, back-to-top and
     * cut-line getters below all read their views from it.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();

    private HomeCategoryPresenter presenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays empty when the arguments carry no id, and getPageTag then returns this empty string.
     */
    private String categoryId = "";
    private String categoryName = "";


    public static HomeCategoryFragment newInstance(String name, int id) {
        Bundle args = new Bundle();
        // The int id is stored as text. A null name becomes the text "null" through concatenation,
        // so the name read back is never empty after this.
        args.putString("category_id", id + "");
        args.putString("category_name", name + "");
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setArguments(args);
        return homeCategoryFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        i.b("首页列表_" + categoryName);
        // Both analytics calls use categoryName, which is empty if no name argument was supplied.
        StatService.onPageStart(hostActivity.getApplicationContext(), categoryName);
        PageStatHelper.trackPage(getContext(), categoryName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is sent only after a page start was recorded, which keeps start and end
        // events paired.
        if (pageStarted) {
            i.d();
            StatService.onPageEnd(hostActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        // Both flags must hold: the fragment is shown to the user, and initViews has already built
        // the grid and layout manager that are used below.
        if (userVisible && viewCreated) {
            presenter.updatePosition(1);

            // A missing adapter means the list was never built, so the state is reset, the list
            // prepared and a first load requested, in that order. Otherwise only the position is
            // updated: with the grid scrolled to item 12, the presenter gets 12 in place of the 1
            // sent above.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.resetState();
                presenter.prepareList();
                presenter.requestData(GoodsListHelper.LOAD_FIRST);
            } else {
                presenter.updatePosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.requestData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row, with the decoration adding a gap of 5 in grid mode between items.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        //设置Item之间的间隔
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // viewCreated is set before onVisible is called so its guard can pass, and a fragment that
        // is already visible when its views are built starts loading at once.
        viewCreated = true;
        onVisible();
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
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
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        // The cut line belongs to the IndexHomeFragment instance, not to this fragment's own
        // layout.
        return indexHomeFragment.getCutLine();
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public String getPageTag() {
        // The category id serves as the tag that tells this page apart from other category pages.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return indexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return indexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return indexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return indexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return indexHomeFragment.getLinearToTop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields set by the binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
