/*
 * Hosts the snap-up tab pages: initView puts a custom tab strip into the tab container, sets the
 * title from the intent and has SnapUpPresenterImpl build the tabs. onCreate publishes the view
 * pager and the float button views in static fields, which SnapUpListFragment reads through the
 * static getters. onDestroy clears them only if they still belong to this instance. Tapping the
 * back row finishes the activity, and each resume records a page view.
 */
package com.peltenex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.peltenex.shoppingguide.page.rank.presenter.SnapUpPresenterImpl;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;
import com.peltenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.peltenex.shoppingguide.util.PageStatHelper;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

  @Bind(R.id.linear_snap_up_back)
  LinearLayout linear_snap_up_back;
  @Bind(R.id.tv_snap_up_new_title)
  TextView tv_snap_up_new_title;
  @Bind(R.id.img_snap_up_new_title)
  ImageView img_snap_up_new_title;
  @Bind(R.id.tab)
  FrameLayout tab;
  /**
   * Found inside the inflated tab strip in initView, not bound by ButterKnife.
   */
  private CustomTabLayout tabLayout;
  /**
   * Static and overwritten in every onCreate, so it holds the pager of the last created instance
   * until that instance is destroyed.
   */
  public static HackyViewPager viewPager;
  private SnapUpPresenter presenter;
  // Float button views, static so the list fragments can reach them
  private static TextView currentNumText;
  private static TextView totalNumText;
  private static LinearLayout floatNumLayout;
  private static LinearLayout floatToTopLayout;
  private static RelativeLayout floatButtonLayout;

  /**
   * All of these static getters return null before onCreate and after onDestroy. Once a second
   * instance is created, they return its views instead.
   */
  public static RelativeLayout getFloatButtonLayout() {
    return floatButtonLayout;
  }

  public static LinearLayout getFloatNumLayout() {
    return floatNumLayout;
  }

  public static TextView getCurrentNumText() {
    return currentNumText;
  }

  public static TextView getTotalNumText() {
    return totalNumText;
  }

  public static LinearLayout getFloatToTopLayout() {
    return floatToTopLayout;
  }

  /**
   * Replaced in initView by the "intent_title" extra, which is null when the extra is absent.
   */
  private String title = "Title";

  @Override
  public int getLayoutId() {
    return R.layout.activity_snap_up_new;
  }

  @Override
  public BaseActivity getBaseActivity() {
    return this;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Inflates the custom tab strip with the tab FrameLayout as parent for its layout params. It
    // must be added by hand because attachToRoot is false.
    tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
    tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
    tabLayout.setTextSizes(15.0F, 15.0F);
    title = intent.getStringExtra("intent_title");
    tv_snap_up_new_title.setText(title);
    // Called once tabLayout and the title are set, so the presenter sees the strip through
    // getTabLayout.
    presenter.initTabs();
    linear_snap_up_back.setOnClickListener(this);
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }

  @Override
  public void initPresenter() {
    presenter = new SnapUpPresenterImpl(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initEvents() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These are assigned after super.onCreate returns, so anything the base class runs inside it
    // sees the values of an earlier instance, or null.
    viewPager = (HackyViewPager) findViewById(R.id.viewpager);
    currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
    totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
    floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
    floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
    floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * For example, if activity A is created and then B, B's onCreate overwrites the statics. When A
   * is destroyed, its own pager differs from the stored one, so B's views stay.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the static views unless a later instance has already replaced them.
    if (viewPager == findViewById(R.id.viewpager)) {
      viewPager = null;
      currentNumText = totalNumText = null;
      floatNumLayout = floatToTopLayout = null;
      floatButtonLayout = null;
    }
  }

  public void close() {
    finish();
  }

  @Override
  public void onClick(View view) {
    // Only the back row is handled; any other clicked view falls through.
    switch (view.getId()) {
      case R.id.linear_snap_up_back:
        close();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Recorded on every resume, including returns from other screens.
    PageStatHelper.recordPageView(getApplicationContext(), "榜单");
  }

}
