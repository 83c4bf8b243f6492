/*
 * Drives the favorites screen through FavoriteCollectView. init wires the list, the manage toggle,
 * the select-all and select-expired checkboxes, delete, login and reload controls, but loads
 * nothing itself. requestData checks the login token, then posts a signed collect/list request and
 * fills the adapter and counters on the main thread. Deleting posts the selected ids to
 * collect/delete, and the list in that answer replaces the shown one. manageMode is shared by the
 * toggle, the delete result and setManageMode, which keeps the adapter, checkboxes and buttons in
 * step.
 */
package com.peltenex.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.NormGoodsBean;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.favorite.FavoriteCollectView;
import com.peltenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.peltenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.common.LogUtil;
import com.peltenex.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter {
    private final FavoriteCollectView view;
    /**
     * One adapter for the presenter's lifetime. Each result replaces its data through setData.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Starts false. Only setManageMode changes it.
     */
    private boolean manageMode;

    public CollectPresenterImpl(FavoriteCollectView view) {
        this.view = view;
    }

    /**
     * 收藏列表；管理切换勾选模式，全选、选中失效、删除选中的商品；未登录时去登录；出错时重新加载
     */
    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getCollectAllCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The listener also fires when showFavorites or setManageMode unchecks a checked
                // box, which passes false to the adapter.
                adapter.selectAll(isChecked);
            }
        });
        view.getInvalidCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                adapter.selectInvalid(isChecked);
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOAD_FIRST, unlike a refresh, shows the loading panel again while retrying.
                requestData(GoodsListHelper.LOAD_FIRST);
            }
        });
    }

    /**
     * 未登录时显示去登录；否则请求用户的收藏（下拉刷新 70001 不显示 Loading）
     */
    @Override
    public void requestData(int type) {
        // A null token means not logged in. The refresh spinner is stopped so an earlier
        // pull-to-refresh does not stay spinning.
        String token = LoginUtil.getToken(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(token == null ? View.VISIBLE : View.GONE);
        if (token == null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Hides the error panel left by an earlier failure before the new attempt.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type != GoodsListHelper.LOAD_REFRESH) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("collect/list"));
        params.put("token", RequestSigner.encodeParam(token));
        // No page parameter is sent, so the whole favorites list arrives in one answer, and its
        // total is not read.
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showFavorites(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failure the old list stays in the adapter behind the error
                        // panel.
                        LogUtil.error("CollectPresenterImpl_requestData-error-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    // 收藏列表与全部、失效的数量
    private void showFavorites(List<NormGoodsBean> favorites) {
        adapter.setData(favorites);
        int invalid = 0;
        // Counts items whose overdue flag is exactly 1. For example, 5 favorites with 2 expired
        // show "5" and "2".
        for (NormGoodsBean goods : favorites) {
            invalid += goods.getOverdue() == 1 ? 1 : 0;
        }
        view.getAllNumView().setText(String.valueOf(favorites.size()));
        view.getInvalidNumView().setText(String.valueOf(invalid));
        // Unchecking both boxes drops any selection made on the previous list.
        view.getCollectAllCheckbox().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
    }

    // 管理模式：显示勾选框和删除，标题栏文字变为“完成”
    private void setManageMode(boolean manage) {
        manageMode = manage;
        // The adapter's check mode is switched before the boxes are unchecked below, so their
        // listeners act on the adapter in its new mode.
        adapter.setCheckMode(manage);
        view.getCollectManageText().setText(manage ? "完成" : "管理");
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getAllCheckboxLayout().setVisibility(visibility);
        view.getInvalidCheckboxLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        view.getCollectAllCheckbox().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
    }

    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : adapter.getSelected()) {
            ids.add(goods.getId());
        }
        // With nothing selected, no request is sent and manage mode stays on.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("collect/delete"));
        params.put("token", RequestSigner.encodeParam(LoginUtil.getToken(view.getHostActivity())));
        // Ids are joined with commas and then encoded. For example, 12 and 15 become "12%2C15".
        params.put("ids", RequestSigner.encodeParam(TextUtils.join(",", ids)));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // The delete answer is read as the new favorites list. Manage mode is left
                        // first, then the returned list replaces the shown one and the counters
                        // are recomputed.
                        setManageMode(false);
                        showFavorites(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl_delete-error-->" + throwable);
                        // On failure only the error panel is shown. Manage mode and the selection
                        // stay as they were.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
