/*
 * Drives the home screen: a tab strip over a HackyViewPager of category pages, a dropdown grid of
 * categories, title-bar search and footprint entries, and float buttons. Most views live in static
 * fields filled by inflateContentView, while the @Bind fields are filled in onCreateView; initView
 * needs both, plus the HomeDataHolder made in initPresenter, and hands loading of categories,
 * goods and float items to that holder. Static methods such as refreshGoods,
 * scrollToCurrentClassify and onKeyDown let other classes act on the views of the latest inflated
 * layout. popState tracks whether the dropdown is open, and toggleTodayPop is the only code that
 * changes the dropdown's visibility.
 */
package com.peltenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.data.cache.CurrentCidStore;
import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.peltenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.peltenex.shoppingguide.ui.widget.DragFloatView;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.MyGridView;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.peltenex.shoppingguide.util.PageStatHelper;
import com.peltenex.shoppingguide.util.common.DensityUtil;
import com.peltenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.List;

/**
 * 首页 Fragment
 */

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViews {

    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
    /**
     * Checked for null before each call in onVisible and onInvisible.
     */
    private VisibilityListener visibilityListener;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 悬浮广告按钮
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    // 悬浮广告按钮关闭按钮
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    // 悬浮广告按钮内容图片
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Static getters like this one return views found in inflateContentView; they return null
     * before the first inflation and afterwards point at the most recently inflated layout, since
     * onDestroyView does not clear them.
     */
    public static View getCutLine() {
        return viewCutLine;
    }

    private static View viewCutLine;
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    private static RelativeLayout
            relativeFloatBtn;
    // 悬浮按钮
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    private static LinearLayout
            linearFloatBtnNum;
    // 悬浮按钮-数字
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    private static TextView
            tvFloatBtnNumCurrent,
            tvFloatBtnNumTotal;
    // 返回顶部
    public static LinearLayout getLinearToTop() {
        return linearToTop;
    }

    private static LinearLayout linearToTop;
    // 浏览tab页面
    public static  HackyViewPager viewPager;
    /** 以下是下拉弹框用到的控件 **/
    private static ImageView imgTodayDeploy; // 箭头
    private static MyGridView gridTodayDeploy; // 下拉grid
    private static TextView tvTodayChoseType; // 当前选中的tab文字标题
    private static LinearLayout layoutTodayPop; // 下拉页面
    private static View viewPopClose;//点pop的其他位置关闭pop
    public static boolean needScrollToTab = false; // 是否需要按推送定位到对应分类
    /**
     * 0 means the dropdown is collapsed and 1 means it is expanded. toggleTodayPop changes it
     * (initView resets it to 0), and the arrow click handler reads it.
     */
    private static int popState; // 弹框状态
    private static LinearLayout linearTitleTodayNew; // 显示选中分类的Layout
    // tab
    private CustomTabLayout tabLayout;
    /** 以下是引用的数据及类 **/
    private static HomeDataHolder presenter;
    // 箭头及下拉弹框的动画
    private static  Animation rotateAnim;
    private static  Animation popAnim;
    private static Animation popLayoutDismissAnim;

    /**
     * Static entry for other classes; it needs initPresenter to have run, since presenter starts
     * out null.
     */
    public static void refreshGoods() {
        presenter.refresh();
    }
    // 使页面滚到当前分类相应position
    public static void scrollToCurrentClassify() {
        // 如果是从后台推送跳转过来，就使tab页选中相应cid
        // Acts only when the pop layout has been inflated and IndexActivity.pushCidPending is set.
        // The flag is cleared further down, so each time it is set the jump happens once.
        needScrollToTab = layoutTodayPop != null && IndexActivity.pushCidPending;
        // The dropdown is collapsed before the page switch, so popState and the arrow end in the
        // collapsed state.
        if (needScrollToTab) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = HomeDataHolder.classifyList;
            // Stays at the first page when the list is null or empty or when no cid matches.
            int currentPosition = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
                String currentCid = CurrentCidStore.getCurrentCid();
                // There is no break, so when several entries share the current cid the last one
                // wins: for cids 5, 8, 8 and current cid "8" the result is 2.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    Today_Classify todayClassify = todayClassifyList.get(i);
                    // getCid() is turned into text with + "" because the stored current cid is a
                    // String; a cid of 12 becomes "12" and matches only the exact string "12".
                    if ((todayClassify.getCid() + "").equals(currentCid)) {
                        currentPosition = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPosition);
            // Cleared before the page switch, so one pending push moves the pager once even if
            // this method runs again.
            IndexActivity.pushCidPending = false;
            // The list index is used as the ViewPager page, so the pages must be in the same order
            // as HomeDataHolder.classifyList.
            viewPager.setCurrentItem(currentPosition, true);
        }
    }

    // 返回键：下拉框显示时先收起下拉框
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so any key other than back is reported as handled; only back with the
        // dropdown hidden returns false.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // layoutTodayPop is read without a null check, so inflateContentView must have run;
            // back while the dropdown is shown only collapses it.
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void initPresenter() {
        // The holder gets this fragment as its source of views; this must run before initView,
        // which calls the presenter right away.
        presenter = new HomeDataHolder(this);
    }

    /**
     * Left empty; loading starts from initView through the presenter.
     */
    @Override
    protected void loadData() {
    }

    // 处理首页点击tab滚动
    private void selectPage(int currentPosition) {
        // Collapsing first means that choosing a page from the grid or the pick tab also closes
        // the dropdown.
        toggleTodayPop(false);
        viewPager.setCurrentItem(currentPosition, true);
    }

    @Override
    protected void initView() {
        // The custom tab layout is inflated with attachToRoot false and added by hand; only after
        // that can CustomTabLayout be found inside tab.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // 28 dp is converted to pixels and the sign is flipped, so setScrollOffset gets a negative
        // value.
        int scrollOffset = -DensityUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        // These run after tabLayout is assigned, because getTabLayout, one of the getters the
        // presenter can reach through IndexHomeViews, returns null before that.
        presenter.initClassify();
        presenter.refresh();
        presenter.initFloatButton();
        presenter.initFloatAd();

        // 标题模块
        linearTitleSearchBac.setOnClickListener(this);
        // Both title views share this fragment's onClick, which switches on the view id.
        linearTitleFoot.setOnClickListener(this);

        // 点击下拉图标是否展开或收起下拉框
        popState = 0; // 菜单处于收起状态
        // 菜单收起（弹框）
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // 点空白收起下拉
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // 点击下拉图标（tab）
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 图标箭头变换
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                // rotateAnim is loaded on every arrow click, so it is non-null when toggleTodayPop
                // calls reset on it.
                imgTodayDeploy.setAnimation(rotateAnim);
                // 点击箭头，标识弹出状态并赋值
                if (popState == 0) {
                    // The presenter fills the grid again before every expand.
                    initTodayGrid();
                    toggleTodayPop(true);
                } else if(popState == 1){
                    toggleTodayPop(false);
                    // After collapsing from the arrow, the ViewPager is made non-focusable;
                    // expanding leaves focus unchanged.
                    viewPager.setFocusable(false);
                }
            }
        });
        // 监听viewPager，切换tab_pick文字颜色
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick tab, so its label takes one colour while that page is
                // selected and the other colour on every other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        // 点击tab_pick，回到第一页
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0.
                tabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });
    }

    // 处理点击今日上新
    private void initTodayGrid() {
        // showTodayGrid fills gridTodayDeploy; setOnItemClickListener then replaces any earlier
        // listener, so repeated expands do not stack listeners.
        presenter.showTodayGrid();

        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the page index, so the grid must list
                // categories in page order.
                selectPage(position);
                // Hides the float button root after a grid pick, as toggleTodayPop also does on
                // expand.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    // 点击搜索
    private void openSearch() {
        i.a(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    // 点击足迹
    private void openFootprint() {
        i.a(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores tag under the key "tag" in the arguments Bundle, which the platform keeps when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment f = new IndexHomeFragment();
        f.setArguments(args);
        return f;
    }

    // 展开或收起今日下拉页面
    private static void toggleTodayPop(boolean show) {
        // Static so the other static entry points can call it; it works on the static views and
        // the activity from the latest inflation.
        if (show) {
            // 菜单弹出
            rotateAnim.reset();
            // rotateAnim must already be loaded, since reset is called on it before it is replaced
            // with the 0-to-180 animation.
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            // popState becomes 1 at once, while the grid's show animation is still running.
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Collapsing does nothing when the dropdown is not on screen, so extra collapse calls
            // leave popState and the animations untouched.
            if (layoutTodayPop.isShown()) {
                // 菜单收起
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // 只有动画结束，才隐藏控件
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    // The selected-category label is hidden as soon as the dismiss animation
                    // starts.
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // 隐藏菜单
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The layout goes GONE only when the dismiss animation ends, so it stays
                        // visible until then.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState returns to 0 at once, before the animation end hides the layout.
                popState = 0;
            }
        }
    }

    /* 点击事件 */
    @Override
    public void onClick(View v) {
        // initView registers only the two title views with this listener; any other id falls
        // through to default.
        switch (v.getId()) {
            // 搜索
            case R.id.linear_title_search_bac:
                this.openSearch();
                break;
            // 足迹
            case R.id.linear_title_foot:
                this.openFootprint();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    // 当Fragment变得可见时，就需要处理此方法 -- from BaseChildFragment
    @Override
    protected void onVisible() {
        // Runs the base class handling first, then the page statistics, then tells
        // visibilityListener that the page is visible.
        super.onVisible();

        // 统计
        i.b( this.getClass().getSimpleName() + "_" + "首页");
        PageStatHelper.trackPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (null != visibilityListener)
            visibilityListener.onVisibilityChanged(true);
    }

    // 当Fragment变得不可见时，就需要处理此方法 -- from BaseChildFragment
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener hears false before the statistics end call, which runs only when the
        // inherited hasStarted is true.
        if (null != visibilityListener)
            visibilityListener.onVisibilityChanged(false);
        // 统计
        if (hasStarted) {
            i.d();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @Bind fields on the view the base class returns, so every id in
        // IndexHomeFragment$$ViewBinder must exist in that layout or binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the @Bind fields are null, while the static view fields keep their
        // references until the next inflateContentView.
        ButterKnife.unbind(this);
        // 清除currentCid
        CurrentCidStore.setCurrentCid("-1");
        // The stored current cid is reset to "-1", and needScrollToTab is cleared here as well as
        // being recomputed on each scrollToCurrentClassify call.
        needScrollToTab = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    // 根据布局id生成View对象，并将其存入rootView -- from BaseChildFragment
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each findViewById below writes a static field, so a later inflation replaces the views
        // the static methods use; an id missing from the layout leaves its field null.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);

        // 浏览页面tab对象
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        // 下拉页面
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        // 下拉分类菜单图标
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        // 下拉菜单grid
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        // 当前选中的那个类
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        // pop-view关闭按钮
        viewPopClose  = rootView.findViewById(R.id.view_pop_close);
        // 悬浮按钮
        // 文字-当前
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // 文字-总数
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 文字根布局
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        // 返回顶部按钮
        linearToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        // 悬浮按钮根布局
        relativeFloatBtn =  (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // 标题上的-子类页面名
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        // 分割线
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }
    /**
     * Returns the inherited activity field, which the static methods also use to load animations.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }
    // 返回当前Fragment -- this
    @Override
    public Fragment getHostFragment() {
        return this;
    }
    // 返回ViewPager
    @Override
    public HackyViewPager getViewPager() {
        // The same static viewPager that scrollToCurrentClassify and selectPage use.
        return viewPager;
    }
    // 返回下拉分类grid
    @Override
    public MyGridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }
    // 返回tab
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    // 加载失败重试布局
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }
    // 悬浮广告：关闭按钮
    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }
    // 首页-标题-搜索关键字
    @Override
    public TextView getTvTitleSearchDesc() {
        return tvTitleSearchDesc;
    }
    // 首页-悬浮广告：广告图片
    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    // 首页-悬浮广告：根布局
    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    /**
     * Returns the bound view_cut_line_indicator, which is a different view from the static
     * view_cut_line returned by getCutLine.
     */
    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

}
