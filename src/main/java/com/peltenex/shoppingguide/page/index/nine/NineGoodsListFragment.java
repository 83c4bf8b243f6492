/*
 * Shows one category's goods on the 9.9-yuan tab as a single-column list that loads only once its
 * page is visible. The category id travels in the fragment arguments under cid, is read when the
 * root view is inflated, and is sent with every page request. A GoodsListHelper handles paging,
 * refresh and the loading, error and empty panels. This fragment supplies request as the helper's
 * Source. The float button the helper drives belongs to the enclosing tab, and every category page
 * shares it.
 */
package com.peltenex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 9块9 一个分类的商品；悬浮按钮是 9块9 标签页的
 */
public class NineGoodsListFragment extends BaseFragment implements GoodsListHelper.Source {
    private int categoryId;
    private RecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    private GoodsListHelper listHelper;

    /**
     * Passes the id through the arguments so that it is still there when the fragment is
     * recreated.
     */
    public static NineGoodsListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        categoryId = getArguments().getInt("cid");
    }

    @Override
    protected void initView() {
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(activity);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The flag is set before lazyLoad so that a page already visible loads at once. Otherwise
        // nothing loads until lazyLoad runs again with isVisibleToUser true.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // An adapter on the list marks a page that has shown goods before. Returning to it only
        // moves the float button to the first visible row, and this relies on listHelper having
        // been built by the branch below.
        if (isVisibleToUser && isViewCreated && recyclerGoodsList.getAdapter() != null) {
            listHelper.updatePosition(layoutManager.findFirstVisibleItemPosition());
        } else if (isVisibleToUser && isViewCreated) {
            // First visit: build the helper with this page's own panels and empty layout, wire in
            // the tab's shared float button, then start a first load.
            listHelper = new GoodsListHelper(recyclerGoodsList, layoutManager,
                    (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout), rootView.findViewById(R.id.linear_loading),
                    rootView.findViewById(R.id.linear_error_reload), rootView.findViewById(R.id.btn_error_reload),
                    rootView.findViewById(R.id.relative_empty_base), this);
            LinearLayout numLayout = IndexNineNewFragment.getFloatBtnNumLayout();
            listHelper.setFloatButton(IndexNineNewFragment.getFloatBtnLayout(), numLayout,
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getFloatBtnToTopLayout());
            listHelper.load(GoodsListHelper.LOAD_FIRST);
        }
    }

    /**
     * 分类中 9.9 元以内的商品
     */
    @Override
    public void request(int page) {
        // The page number and the category id are each encoded before the whole map is signed. The
        // helper's own callbacks handle both success and failure.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("nine/goods"));
        params.put("cid", RequestSigner.encodeParam(String.valueOf(categoryId)));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listHelper.onGoods(page), listHelper.onError(page));
    }
}
