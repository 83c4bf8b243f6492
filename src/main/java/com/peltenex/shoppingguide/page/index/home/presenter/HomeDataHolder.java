/*
 * Loads and holds the home screen's shared data and wires it to the views. initClassify builds one
 * pager page per category, refresh fills the search box from the hot words, and initFloatAd shows
 * a floating ad with close and search actions. The category and hot-word lists are static, so
 * every instance reads whatever the last successful response stored. showTodayGrid and toSearch
 * use these lists as they stand at call time. Every request is signed, runs off the main thread
 * and reports back on it; failures of refresh and initFloatAd are only logged.
 */
package com.peltenex.shoppingguide.page.index.home.presenter;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.peltenex.shoppingguide.page.index.home.HomePickFragment;
import com.peltenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.peltenex.shoppingguide.page.index.home.IndexHomeViews;
import com.peltenex.shoppingguide.page.search.GoodsSearchProActivity;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;
import com.peltenex.shoppingguide.ui.adapter.TabPagerAdapter;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页的数据：分类标签与页面、搜索框的热门搜索词、悬浮广告、下拉的全部分类
 */
public class HomeDataHolder {
    /**
     * 热门搜索词，首页加载后填入
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * 首页的分类，第 i 个是第 i 页
     */
    public static List<Today_Classify> classifyList = new ArrayList<>();
    private final IndexHomeViews view;

    public HomeDataHolder(IndexHomeViews view) {
        this.view = view;
    }

    /**
     * 请求分类：每个分类一个标签和一页商品；加载后按推送定位分类。失败显示重新加载。
     */
    public void initClassify() {
        // Hides any reload panel left from an earlier failure before retrying.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("home/classify"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestClassify(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // Stored before the pages are built, so showTodayGrid lists the categories
                        // in the same order as the pages.
                        classifyList = response.getData();
                        List<Fragment> pages = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // 第 0 页是精选（它的标签是“精选”那一格，不在标签栏中），其余是各分类
                        for (Today_Classify classify : classifyList) {
                            // Only the first category becomes the pick page. With categories X, Y,
                            // Z the pages are the pick page for X, then category pages for Y and
                            // Z, titled empty, Y, Z. An empty list builds no pages.
                            boolean pick = pages.isEmpty();
                            pages.add(pick ? HomePickFragment.newInstance(classify.getName())
                                    : HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
                            titles.add(pick ? "" : classify.getName());
                        }
                        // The child fragment manager is used because the pages live inside the
                        // host fragment.
                        view.getViewPager().setAdapter(new TabPagerAdapter(view.getHostFragment().getChildFragmentManager(), pages, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // Runs after the adapter and tab layout are set, so the pages it may move
                        // between already exist.
                        IndexHomeFragment.scrollToCurrentClassify();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("HomeDataHolder_initClassify-error-->" + throwable);
                        // 视图已销毁（应答在离开页面后才到）时不再更新界面
                        if (view.getLinearErrorReload() == null) {
                            return;
                        }
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // setOnClickListener replaces the previous listener, so each failure
                        // leaves one retry that calls initClassify again.
                        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initClassify();
                            }
                        });
                    }
                });
    }

    /**
     * 重新请求热门搜索词，搜索框显示指定的词（没有时为“搜索”）
     */
    public void refresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("search/hot"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestHotWords(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        hotSearchList = response.getData();
                        // Shows the assigned hot word, or the default text when no word is
                        // assigned or the list is empty.
                        view.getTvTitleSearchDesc().setText(searchKeyword().getName());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the box keeps its current text and the previous hot-word list
                        // stays in place.
                        LogUtil.log("HomeDataHolder_refresh-error-->" + throwable);
                    }
                });
    }

    /**
     * 悬浮按钮先隐藏，列表滚动后再显示
     */
    public void initFloatButton() {
        // Hidden through a static accessor on IndexHomeFragment rather than through this holder's
        // view.
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    /**
     * 请求悬浮广告：有广告时显示，关闭按钮隐藏它，点击按广告的跳转搜索
     */
    public void initFloatAd() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("home/float-ad"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestFloatAd(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // Final so the click listener below can read the jump value when tapped.
                        final Map<String, String> ad = response.getData();
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        view.getImageFloatContent().setContentDescription(ad.get("image"));
                        view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                                // The ad's jump_value is used as the search word whatever its jump
                                // type.
                                keyword.setName(ad.get("jump_value"));
                                SearchResultActivity.open(view.getHostActivity(), keyword);
                            }
                        });
                        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only hides the view, and a later initFloatAd call shows
                                // it again.
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("HomeDataHolder_initFloatAd-error-->" + throwable);
                    }
                });
    }

    /**
     * 下拉的全部分类：顺序与页面相同
     */
    public void showTodayGrid() {
        List<String> names = new ArrayList<>();
        // Reads the static list, so the grid is empty until initClassify succeeds.
        for (Today_Classify classify : classifyList) {
            names.add(classify.getName());
        }
        view.getGridTodayDeploy().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * 打开搜索，带上搜索框中的词
     */
    public void toSearch() {
        Bundle bundle = new Bundle();
        // The keyword travels under this extra key. With no assigned hot word it is a new keyword
        // carrying the default text.
        bundle.putSerializable("intent_search_data_from", searchKeyword());
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), GoodsSearchProActivity.class).putExtras(bundle));
    }

    // 指定给搜索框的热门搜索词（assign 为 1），没有时为“搜索”
    private static Goods_Search_Hot_New searchKeyword() {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName("搜索");
        // Later matches overwrite earlier ones. With words A (assign 0), B (assign 1) and C
        // (assign 1) the result is C. A word with an empty name is skipped even if it is assigned.
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1 && !TextUtils.isEmpty(word.getName())) {
                // The list element itself is returned, not a copy.
                keyword = word;
            }
        }
        return keyword;
    }
}
