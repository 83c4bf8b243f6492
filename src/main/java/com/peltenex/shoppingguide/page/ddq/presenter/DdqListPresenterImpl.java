/*
 * Loads the goods of one flash-sale round into a list managed by GoodsListHelper. initAdapter
 * builds the helper from the view's list, loading, error and empty panels, and passes this
 * presenter as the helper's source. loadData and setCurrentPage forward to the helper, which calls
 * back into request. request posts the round id, converts the answer to NormGoodsBean and hands it
 * to the helper as one complete page.
 */
package com.peltenex.shoppingguide.page.ddq.presenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.NormGoodsBean;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.peltenex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.peltenex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqListView;
import com.peltenex.shoppingguide.util.GoodsListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DdqListPresenterImpl implements DdqListPresenter, GoodsListHelper.Source {
    private final IndexDdqListView view;
    private GoodsListHelper listHelper;

    public DdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        // initAdapter must run before loadData, which uses listHelper without a null check.
        listHelper = new GoodsListHelper(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getEmptyBaseLayout(), this);
        // 悬浮按钮属于咚咚抢页面；在标签页中没有
        LinearLayout numLayout = view.getFloatNumLayout();
        if (numLayout != null) {
            listHelper.setFloatButton(view.getFloatButtonLayout(), numLayout,
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
        }
    }

    @Override
    public void loadData(int type) {
        listHelper.load(type);
    }

    @Override
    public void setCurrentPage(int position) {
        // Scroll positions can arrive before initAdapter has created the helper, so they are
        // ignored until then.
        if (listHelper != null) {
            listHelper.updatePosition(position);
        }
    }

    /**
     * 场次的全部商品（不分页）
     */
    @Override
    public void request(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("ddq/goods"));
        // The round comes from the view each time a load starts, so a reload always fetches the
        // round currently assigned to the view.
        params.put("round", RequestSigner.encodeParam(view.getRushBuyRound().getRound()));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestDdqGoods(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<DdqNewDataBean>>() {
                    @Override
                    public void call(ApiResponse<DdqNewDataBean> response) {
                        // Converting to NormGoodsBean lets the shared helper and adapter handle
                        // one item type. The converted items keep overdue at 0.
                        List<NormGoodsBean> goods = new ArrayList<>();
                        for (DdqNewListBean item : response.getData().getList()) {
                            goods.add(new NormGoodsBean(item.getId(), item.getTitle(), item.getPrice(), item.getCoupon_value()));
                        }
                        // The total passed is the size of this single answer, so the helper treats
                        // the list as fully loaded after one page. For example, 25 goods give a
                        // total of 25.
                        listHelper.onLoaded(page, goods, goods.size());
                    }
                }, listHelper.onError(page));
    }
}
