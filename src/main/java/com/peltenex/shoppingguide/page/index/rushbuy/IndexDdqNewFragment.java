/*
 * Hosts a page whose data an IndexDdqPresenterImpl loads and displays through the bound views this
 * class returns from its IndexDdqHostView getters. inflateViews inflates fragment_index_ddq_new
 * and publishes the floating-button parts, the CoordinatorLayout and the AppBarLayout in static
 * fields that other code reads without a fragment reference. onViewReady records the app bar
 * offset in appBarOffset and tries the first load, which waits until isVisibleToUser and
 * isPrepared are both true. onDestroyView clears the statics only while they still belong to this
 * instance, and page statistics are reported on start and end under one fixed label.
 */
package com.peltenex.shoppingguide.page.index.rushbuy;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.peltenex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These static views are reassigned by every inflateViews call and are not cleared by
     * unbinding, so they refer to the most recently inflated layout until onDestroyView() releases them.
     */
    private static RelativeLayout floatBtnLayout;// 悬浮按钮
    private static LinearLayout floatNumLayout;// 悬浮按钮中显示数字的布局部分
    private static LinearLayout floatToTopLayout;// 悬浮按钮中返回顶部的布局部分
    private static TextView floatNumCurrent;// 悬浮按钮中显示当前数字的 TextView
    private static TextView floatNumTotal;// 悬浮按钮中显示总数的 TextView

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Created by initPresenter; tryLoadData calls it without a null check, relying on its catch
     * block if it is not yet set.
     */
    private IndexDdqPresenter presenter;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * AppBarLayout 当前的 offset
     */
    public static int appBarOffset = 0;

    // 除返回键以外的按键都返回 true
    public static boolean shouldIgnoreKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag goes into the arguments bundle under the key "tag"; the framework keeps arguments
     * when it recreates a fragment, which constructor parameters would not survive.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void tryLoadData() {
        // Both flags must be true; in this class isPrepared is set only in onViewReady, so a
        // visibility change before the views exist does nothing and onViewReady retries.
        if (isVisibleToUser && isPrepared) {
            try {
                // ViewPager 还没有 Adapter 时才加载数据
                if (null == viewpager.getAdapter()) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageStatStart() {
        super.onPageStatStart();
        // The same fixed label string goes to all three recorders here and to the end calls in
        // onPageStatEnd.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        i.b(this.getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageStatHelper.recordPage(getContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onPageStatEnd() {
        super.onPageStatEnd();
        // StatService.onPageEnd and i.d run only while isPageStarted is true; the super call runs
        // either way.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            i.d();
        }
    }

    /**
     * 将布局文件填充并关联
     *
     * @param inflater             布局填充器
     * @param container            内容容器
     * @param savedInstanceState
     * @return 返回该 Fragment 最外层布局的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onViewReady() {
        // 添加 OffsetChangedListener，记录 AppBarLayout 的 offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // Set before the call so tryLoadData can load at once when the fragment is already
        // visible.
        isPrepared = true;
        tryLoadData();
    }

    /**
     * 将布局文件填充并关联
     *
     * @param inflater             布局填充器
     * @param container            内容容器
     * @param savedInstanceState
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // findViewById yields null for any id absent from this layout, so the matching static then
        // holds null rather than the cast failing.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 释放静态的视图，除非后来的实例已替换了它们
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatNumLayout = floatToTopLayout = null;
            floatNumCurrent = floatNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // The child fragment manager, so fragments added through it follow this fragment's
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
