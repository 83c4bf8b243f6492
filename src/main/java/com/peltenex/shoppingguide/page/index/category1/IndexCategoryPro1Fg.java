/*
 * Shows a two-level category browser: a vertical tab column of level-1 categories, a vertical
 * pager with one page of level-2 entries per tab, and a search bar that opens the search screen.
 * createContentView inflates the layout, stores the tab layout, pager and host activity in static
 * fields, marks the view prepared and calls loadIfVisible. That call refreshes the search hint
 * and, while the pager has no adapter, runs loadCategoryData, which fetches on the io scheduler
 * and builds the tab and page lists on the main thread. On failure a reload panel appears whose
 * button runs the load again. The listeners added in setupTabListeners keep the selected tab and
 * the current page on the same index.
 */
package com.peltenex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.peltenex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.peltenex.shoppingguide.page.index.category.util.DensityUtils;
import com.peltenex.shoppingguide.page.index.category.util.StringUtils;
import com.peltenex.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.peltenex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.peltenex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.peltenex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.peltenex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.peltenex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.peltenex.shoppingguide.page.search.GoodsSearchProActivity;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.util.common.DensityUtil;
import com.peltenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements OnLoadMoreListener, View.OnClickListener {

    //标题搜索
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    //加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //基本ui
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    //页面请求失败错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Holds the keyword shown in the search bar; updateSearchHint sets it, and the search click
     * handler passes it to the search screen or replaces it with a default.
     */
    Goods_Search_Hot_New searchKeyword;
    /**
     * These fields are static, so they are shared by every instance. createContentView and
     * loadCategoryData overwrite them, and the static setupTabs and setLevel2Data act on
     * whichever view was created last; that instance clears them in onDestroyView.
     */
    static VerticalTabLayout categoryTabs;
    static VerticalViewPager categoryPager;
    static CategoryLevel2FgAdapter level2Adapter;
    static FragmentActivity hostActivity;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg indexCategoryProFragment = new IndexCategoryPro1Fg();
        indexCategoryProFragment.setArguments(args);
        return indexCategoryProFragment;
    }

    @Override
    public void onVisibilityChangedToUser() {
        super.onVisibilityChangedToUser();

    }


    @Override
    public void onRequestFocusInCategory() {
    }

    /**
     * 页面更新搜索词
     */
    private void updateSearchHint() {
        // Skips all work when the views are not bound, for example after onDestroyView has unbound
        // them.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // Starts from a fresh object on each call, so a keyword chosen by an earlier call is
            // not kept when no entry now matches.
            searchKeyword = new Goods_Search_Hot_New();
            // The loop does not stop at the first match, so the last entry with assign 1 wins: for
            // [A assign 0, B assign 1, C assign 1] the hint becomes C's name.
            for (Goods_Search_Hot_New requestHotSearch : hotSearchList) {
                if (requestHotSearch.getAssign() == 1) {
                    searchKeyword = requestHotSearch;
                }
            }
            String searchHint = searchKeyword.getName();
            // Falls back to "搜索" when the chosen entry has no name, which also covers the case
            // where no entry matched.
            if (!TextUtils.isEmpty(searchHint)) {
                tvSearch.setText(searchHint);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void setupTabListeners() {
        //左侧一级类目点击联动右侧二级类目滑动到对应一级类目位置
        categoryTabs.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // A tab index can be used as a page index because loadCategoryData builds one tab
                // and one page per level-1 entry, in the same order.
                categoryPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        //右侧二级类目滑动联动左侧一级类目滑动到对应一级类目位置
        categoryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener above, so paging through level-2 content moves the
                // selection in the left column.
                categoryTabs.setTabSelected(position);
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadCategoryData() {
        // Shows the loading panel and hides the content; the content returns only when a response
        // has been parsed.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> categoryLevel2List = new ArrayList<>();
        // Installs an empty adapter before the request, so categoryPager.getAdapter() is no longer
        // null and loadIfVisible will not start a second load while this one is pending;
        // setLevel2Data later fills this same adapter.
        level2Adapter = new CategoryLevel2FgAdapter(hostActivity.getSupportFragmentManager(), categoryLevel2List);
        categoryPager.setAdapter(level2Adapter);
        categoryPager.setPageMargin(DensityUtil.dp2px(80.0));
        categoryPager.setPageMarginDrawable(new ColorDrawable(hostActivity.getResources().getColor(R.color.color_white)));

        // Hides the error panel in case this run was started from its reload button.
        linearErrorReload.setVisibility(View.GONE);
        // Each parameter value goes through RequestSigner.encodeParam, and the whole map is then
        // signed with the activity before it is sent.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", RequestSigner.encodeParam("home/agg-class"));
        paramsMap.put("type", RequestSigner.encodeParam("0"));

        ApiClient.getApi(ApiClient.BASE_URL)
                .requestCategoryPro(RequestSigner.buildSignedParams(paramsMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryLevel) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryLevel.getStatus());
                        if (responseCategoryLevel != null) {
                            //解析数据
                            List<ResponseCategoryPro.DataBean> categoryBeanList = responseCategoryLevel.getData();

                            //遍历一级类目并填充到二级类目上
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();

                            // Each level-1 entry at index i yields one tab item and one page, so
                            // both lists end up the same length and index i means the same
                            // category in both.
                            for (int i = 0; i < categoryBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean databean = categoryBeanList.get(i);

                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(databean.getCid());
                                categoryLevel1.setTitle(databean.getName());
                                categoryLevel1List.add(categoryLevel1);

                                String title = databean.getName();
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();

                                // Rows are added in a fixed order: a title row only if the name is
                                // non-empty, a banner row only if a banner is present, then one
                                // row per sub-class. A named entry with no banner and three
                                // sub-classes gives four rows, each with parent position i.
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // The page's id and name are set only when the entry has a name;
                                // otherwise the page carries just its rows.
                                if (!StringUtils.isEmpty(title)) {
                                    level2Base.setC_id(databean.getCid());
                                    level2Base.setC_name(title);

                                    CategoryLevel2 top = new CategoryLevel2();
                                    top.setParentPosition(i);// 设置位置
                                    top.setC_id(databean.getCid());
                                    top.setItem_type(CategoryLevel2.TYPE_TITLE);
                                    top.setTitle(databean.getName());
                                    top.setJump_type(databean.getJump_type());
                                    top.setJump_value(databean.getJump_value());
                                    categoryLevel2List.add(top);
                                }

                                String banner = databean.getBanner();
                                if (!StringUtils.isEmpty(banner)) {
                                    CategoryLevel2 topBanner = new CategoryLevel2();
                                    topBanner.setParentPosition(i);// 设置位置
                                    topBanner.setC_id(databean.getCid());
                                    topBanner.setItem_type(CategoryLevel2.TYPE_BANNER);
                                    topBanner.setTitle(databean.getName());
                                    topBanner.setPic(banner);
                                    topBanner.setJump_type(databean.getJump_type());
                                    topBanner.setJump_value(databean.getJump_value());
                                    categoryLevel2List.add(topBanner);
                                }

                                List<ResponseCategoryPro.DataBean.SubClassBean> categoryLevelLevel2List = databean.getSub_class();
                                // The returned list must not be null, because the loop below iterates it
                                // directly.
                                for (ResponseCategoryPro.DataBean.SubClassBean categoryLevelChild : categoryLevelLevel2List) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);// 设置位置
                                    level2.setC_id(databean.getCid());
                                    level2.setItem_type(1);
                                    level2.setTitle(categoryLevelChild.getName());
                                    level2.setPic(categoryLevelChild.getIcon());
                                    level2.setJump_type(categoryLevelChild.getJump_type());
                                    level2.setJump_value(categoryLevelChild.getJump_value());
                                    categoryLevel2List.add(level2);

                                }
                                // The page takes the row list built for this entry, which may be
                                // empty when the entry has no name, no banner and no sub-classes.
                                level2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(level2Base);

                            }

                            // The content is made visible before the tabs and pages are filled, in
                            // the same main-thread callback.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // Both helpers are static and act on the views stored by the most
                            // recent createContentView.
                            setupTabs(categoryLevel1List);
                            // 加载二级分类图服务器数
                            setLevel2Data(categoryLevel2BaseList);


                        } else {
                            // A null response is handled like a network error, with the reload
                            // panel shown.
                            showErrorState();
                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors of any kind reach this callback on the main thread,
                        // because of observeOn, and show the reload panel.
                        showErrorState();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();

                    }
                });

    }

    /**
     * 请求失败
     */
    private void showErrorState() {
        // After unbind this field is null, so a response that arrives after the view is destroyed
        // changes nothing.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // Each failure sets a new listener that replaces the old one; a tap runs the whole
            // load again, which hides this panel and shows the loading panel.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 请求服务器数据
                    loadCategoryData();
                }
            });
        }
    }

    /**
     * 设置一级类目标签
     */
    public static void setupTabs(List<CategoryLevel1> data) {

        // Every tab gets a height of 45dp, and a new adapter replaces any previous one on each
        // call.
        categoryTabs.setTabHeight(DensityUtils.dp2px(45.0F));
        CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(hostActivity, data);
        categoryTabs.setTabAdapter(adapter);
    }

    /**
     * Returns true for every key except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * 设置二级类目数据
     */
    public static void setLevel2Data(List<CategoryLevel2Base> data) {
        // Does nothing when no adapter exists, for example after onDestroyView has cleared the
        // static fields.
        if (level2Adapter != null) {
            level2Adapter.setData(data);
        }
    }

    @Override
    protected void loadIfVisible() {
        // Both flags are required: isPrepared is set only after createContentView has stored the
        // views, and isVisibleToUser tells whether the user can see the page.
        if (isVisibleToUser && isPrepared) {
            //更新搜索词
            updateSearchHint();
            try {
                // The data is requested only while the pager has no adapter, so each newly created
                // view loads once and later visibility changes reuse the data.
                if (categoryPager.getAdapter() == null) {
                    loadCategoryData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The tracker label is the class's simple name with "超级分类" appended, giving
        // "IndexCategoryPro1Fg超级分类".
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatTracker.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // The end event is reported only after a start event, and a failure here, for example with
        // no activity attached, is logged.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListeners() {

        //搜索
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is built from the stored host activity, which is the activity of the
                // most recently created view.
                Intent intent = new Intent(hostActivity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                //String搜索框showword初始化
                if (searchKeyword != null && searchKeyword.getName() != null && !searchKeyword.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                } else {
                    searchKeyword = new Goods_Search_Hot_New();
                    searchKeyword.setDescribe("搜索");
                    searchKeyword.setName("搜索");
                    searchKeyword.setType(0);
                    searchKeyword.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                }
                intent.putExtras(bundle);

                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + searchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + searchKeyword.getName());
                hostActivity.startActivity(intent);
            }
        });

        //tabLayout设置联动监听
        setupTabListeners();
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, and the layout must contain the tab layout
        // and pager ids looked up below.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        // These static fields are overwritten by every new view, so the static helpers act on this
        // instance's views from now on.
        categoryTabs = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        categoryPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        hostActivity = (FragmentActivity) getActivity();

        // 标记视图已准备好
        isPrepared = true;
        // isPrepared is set first, so this call can start the load at once if the page is already
        // visible.
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        // The static fields are cleared only when the pager they hold belongs to this view, so a
        // newer instance's views stay in place.
        super.onDestroyView();
        // Nulls every @Bind view field.
        ButterKnife.unbind(this);
        // 释放静态的视图和页面，除非后来的实例已替换了它们
        if (categoryPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            // The adapter and activity are cleared together with the views, so setLevel2Data then
            // does nothing.
            categoryTabs = null;
            categoryPager = null;
            level2Adapter = null;
            hostActivity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        // A load-more request reloads the whole category list, and the first step replaces the
        // pager adapter with an empty one.
        loadCategoryData();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
