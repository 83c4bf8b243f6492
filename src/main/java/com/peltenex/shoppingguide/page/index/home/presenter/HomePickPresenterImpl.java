/*
 * Loads the home pick tab: a block of module entries built as plain views, plus a paged goods list
 * driven by GoodsListHelper. requestData sets up the helper once and starts its first or refresh
 * load. It also fetches the modules separately. This class supplies request as the helper's Source
 * for each page, and updatePosition forwards the scroll position to the helper. Every request is
 * signed with RequestSigner, runs on an IO thread and is delivered on the main thread. Module
 * entries open a fixed screen or a search, depending on their jump type.
 */
package com.peltenex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.ddq.DdqActivity;
import com.peltenex.shoppingguide.page.index.home.PlainListViews;
import com.peltenex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.peltenex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.peltenex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.peltenex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.peltenex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.peltenex.shoppingguide.page.rank.SnapUpNewActivity;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePickPresenterImpl implements HomePickPresenter, GoodsListHelper.Source {
    private final PlainListViews view;
    /**
     * Null until the first requestData, then kept, so a refresh reuses the same helper.
     */
    private GoodsListHelper listHelper;

    public HomePickPresenterImpl(PlainListViews view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Scroll updates that arrive before requestData has built the helper are dropped rather
        // than failing.
        if (listHelper != null) {
            listHelper.updatePosition(position);
        }
    }

    /**
     * 请求模块入口和第一页精选商品；下拉刷新时不显示 Loading
     */
    @Override
    public void requestData() {
        // 精选页的面板和模块区在列表所在的页面中
        final View page = (View) view.getSwipeLayout().getParent();
        // Only the first call builds the helper. It takes the loading and error panels from the
        // page around the list and gets no empty layout (null).
        if (listHelper == null) {
            listHelper = new GoodsListHelper(view.getRecyclerView(), view.getGridLayoutManager(), view.getSwipeLayout(),
                    page.findViewById(R.id.linear_loading), page.findViewById(R.id.linear_error_reload),
                    page.findViewById(R.id.btn_error_reload), null, this);
            listHelper.setFloatButton(view.getFloatLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getFloatToTopLayout());
        }
        // A pull-to-refresh in progress selects LOAD_REFRESH; any other call counts as a first
        // load.
        listHelper.load(view.getSwipeLayout().isRefreshing() ? GoodsListHelper.LOAD_REFRESH : GoodsListHelper.LOAD_FIRST);
        // The modules request runs independently of the goods pages, so its result or failure does
        // not touch the list.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("home/modules"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestHomeModules(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<HomePageModulesListBean>>>() {
                    @Override
                    public void call(ApiResponse<List<HomePageModulesListBean>> response) {
                        showModules((LinearLayout) page.findViewById(R.id.linear_home_modules), response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged. The module area keeps the views it showed
                        // before, because removeAllViews runs only on success.
                        LogUtil.log("HomePickPresenterImpl_modules-error-->" + throwable);
                    }
                });
    }

    /**
     * 精选商品，分页
     */
    @Override
    public void request(final int page) {
        // Takes the page number to fetch. listHelper must already exist, because both callbacks
        // are taken from it; requestData creates it before starting the first load.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("home/pick"));
        params.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestPickGoods(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HomePickGoods>>() {
                    @Override
                    public void call(ApiResponse<HomePickGoods> response) {
                        // The total comes from the response wrapper, while the goods come from the
                        // payload's list.
                        listHelper.onLoaded(page, response.getData().getList(), response.getTotal());
                    }
                }, listHelper.onError(page));
    }

    // 每个模块：标题（title_visible 为 1 时）和一行行入口（每行 row_quantity 个）
    private void showModules(LinearLayout modules, List<HomePageModulesListBean> data) {
        // Clearing first keeps a repeated load from stacking a second copy of every module.
        modules.removeAllViews();
        Activity activity = view.getHostActivity();
        for (HomePageModulesListBean module : data) {
            HomePageModulesInfoBean info = module.getModule_info();
            LinearLayout block = new LinearLayout(activity);
            block.setOrientation(LinearLayout.VERTICAL);
            // A background is set only when bg_color is non-empty; otherwise the block gets none.
            if (!TextUtils.isEmpty(info.getBg_color())) {
                block.setBackgroundColor(Color.parseColor(info.getBg_color()));
            }
            if (info.getTitle_visible() == 1) {
                TextView title = new TextView(activity);
                title.setText(info.getTitle());
                title.setPadding(24, 16, 24, 0);
                block.addView(title);
            }
            LinearLayout row = null;
            List<HomePageModulesDataBean> entries = module.getModule_data();
            for (int i = 0; i < entries.size(); i++) {
                // A new row starts every row_quantity entries, and a quantity of zero or less is
                // treated as 1, which also avoids a modulo by zero. Example: five entries with
                // row_quantity 3 start rows at i = 0 and i = 3, holding three entries and then
                // two.
                if (i % Math.max(info.getRow_quantity(), 1) == 0) {
                    row = new LinearLayout(activity);
                    block.addView(row);
                }
                // Each iteration captures its own entry, so every click opens its own target and
                // not the loop's last one.
                final HomePageModulesDataBean entry = entries.get(i);
                TextView item = new TextView(activity);
                item.setText(entry.getTitle());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, 24, 0, 24);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(entry);
                    }
                });
                // Zero width with weight 1 splits a row equally among its items. In the example
                // above, the second row's two entries each take half the width.
                row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            modules.addView(block);
        }
    }

    // 按入口的跳转打开页面：咚咚抢、每日半价、榜单带上入口的标题，搜索带上 jump_value
    private void jump(HomePageModulesDataBean entry) {
        // The three known jump types open DdqActivity, HalfFareNewActivity or SnapUpNewActivity
        // with the entry title as intent_title. Any other value falls to the default, opens a
        // search for jump_value and returns before the shared startActivity.
        Activity activity = view.getHostActivity();
        Class<?> target;
        switch (entry.getJump_type()) {
            case HomePageModulesDataBean.JUMP_DDQ:
                target = DdqActivity.class;
                break;
            case HomePageModulesDataBean.JUMP_HALF_FARE:
                target = HalfFareNewActivity.class;
                break;
            case HomePageModulesDataBean.JUMP_RANK:
                target = SnapUpNewActivity.class;
                break;
            default:
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                keyword.setName(entry.getJump_value());
                SearchResultActivity.open(activity, keyword);
                return;
        }
        activity.startActivity(new Intent(activity, target).putExtra("intent_title", entry.getTitle()));
    }
}
