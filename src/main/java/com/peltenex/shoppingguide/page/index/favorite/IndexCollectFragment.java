/*
 * Hosts a list page titled 我的收藏 whose content is driven by a presenter. The fragment owns only the
 * widgets and the lifecycle hooks. It builds a CollectPresenterImpl with itself as the
 * FavoriteCollectView, and the presenter reaches every widget through the getters at the end.
 * Loading starts in initData with presenter.init and a first-load request. Later refresh requests
 * come from onResume, onVisible and the pull-to-refresh gesture. The first time the page becomes
 * visible, a user who is not logged in is sent to the login screen, once per fragment instance.
 */
package com.peltenex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.favorite.FavoriteCollectView;
import com.peltenex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.peltenex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.peltenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.util.GoodsListHelper;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.common.LogUtil;
import com.peltenex.shoppingguide.util.common.LoginUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the presenter's view, the SwipeToLoadLayout refresh listener and a click listener.
 * isVisibleToUser, isLoaded, isPrepared and rootView are inherited from BaseChildFragment.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener
        , FavoriteCollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    protected CompositeSubscription subscriptions;


    // 收藏相关
    private CollectPresenter presenter; // 相关业务逻辑实例
    /**
     * This value is replaced in initData. If onVisible ran before initData, PageStatHelper would
     * record the page under "Title".
     */
    private String title = "Title"; // 当前 Fragment 标题

    /**
     * Both branches of checkLogin set this flag. After the first check, a later visit never
     * redirects, even if the user has logged out since.
     */
    private boolean loginChecked = false; // 确保登录跳转只执行一次

    /**
     * The flag is stored under the key "tag" in the arguments Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", flag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter gets this fragment as its view. onResume, onVisible, initData and onRefresh
     * all dereference presenter, so this must run before any of them.
     */
    @Override
    public void initPresenter() {
        // 实例化 Persenter
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resumed fragment that is visible reloads, so a hidden tab that comes back to the
        // foreground sends no request.
        if (isVisibleToUser) {
            presenter.requestData(GoodsListHelper.LOAD_REFRESH);
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // The refresh request goes out before checkLogin, so it is sent even when the user is
            // about to be redirected to login.
            presenter.requestData(GoodsListHelper.LOAD_REFRESH);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            // 添加默认登录界面跳转
            checkLogin();
            PageStatHelper.recordPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    protected void syncState() {
        if (isLoaded && isPrepared) {
            // 同步标志位状态
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super.onDestroyView and nulls every bound field through the ViewBinder.
        // From here on the getters below return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class has bound the views already; binding again does no harm.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills all thirty-four fields from rootView. A missing or wrongly typed view makes this
        // throw.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only returned, not added to the container. Each
        // inflation also replaces subscriptions with a fresh CompositeSubscription.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void initData() {
        // isPrepared is set before syncState runs at the end of this method, so syncState sees the
        // views as prepared.
        isPrepared = true;
        // 加载监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The title is set after the views are bound, so tvGoodsListTitle is non-null here.
        // presenter.init then runs before the LOAD_FIRST request, which lets the presenter set up
        // the widgets before data arrives.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // 页面初始化
        presenter.init();
        // 填入数据
        presenter.requestData(GoodsListHelper.LOAD_FIRST);
        syncState();
    }

    /**
     * 根据登录状态决定相应界面操作
     */
    private void checkLogin() {
        // Example: first visit while logged out starts UserLoginActivity on the host activity and
        // sets the flag. First visit while logged in only sets the flag. Either way, every later
        // call does nothing.
        if (!loginChecked) {
            // 第一次未登录状态将执行跳转
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }


    @Override
    public void onRefresh() {
        // A pull-down gesture issues the same LOAD_REFRESH request as onResume and onVisible.
        presenter.requestData(GoodsListHelper.LOAD_REFRESH);
    }


    @Override
    public void onClick(View v) {
        // Every id falls through to default, so a click routed here has no effect.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * The presenter uses these getters to reach the widgets. Each returns the bound field as it is
     * at the time of the call, which is null before onCreateView binds and after onDestroyView
     * unbinds.
     */
    @Override
    public TextView getAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketLeftView() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllBracketRightView() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeftView() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRightView() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCollectAllCheckbox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers get null in that
        // state.
        return getActivity();
    }

    @Override
    public RecyclerView getGoodsListView() {
        // This is the view found under the id swipe_target, which the presenter fills with goods.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // This is the same layout that initData registers this fragment on as the refresh
        // listener.
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        // This view has the id custom_dialog_progress_message, but it belongs to this fragment's
        // layout.
        return tvLoadingMessage;
    }

}
