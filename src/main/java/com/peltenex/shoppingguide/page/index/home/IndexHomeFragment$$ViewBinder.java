package com.peltenex.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.ui.widget.DragFloatView;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the bound layout, so every id listed here
    // must exist there. The quoted field name is used in that error message.
    view = (View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    target.linearTitleSearchBac = (LinearLayout) finder.castView(view, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    target.tvTitleSearchDesc = (TextView) finder.castView(view, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    view = (View) finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'");
    target.linearTitleFoot = (LinearLayout) finder.castView(view, R.id.linear_title_foot, "field 'linearTitleFoot'");
    view = (View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = (LinearLayout) finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = (View) finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'");
    target.linear_tab_pick = (LinearLayout) finder.castView(view, R.id.linear_tab_pick, "field 'linear_tab_pick'");
    view = (View) finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'");
    target.tv_tab_pick = (TextView) finder.castView(view, R.id.tv_tab_pick, "field 'tv_tab_pick'");
    view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = (View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = (DragFloatView) finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    view = (View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = (LinearLayout) finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    view = (View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = (ImageView) finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    view = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    // viewCutLineIndicator is declared as a plain View, so it is assigned without a cast.
    target.viewCutLineIndicator = view;
  }

  @Override
  public void unbind(T target) {
    // Clears only the @Bind fields. The static views set in inflateContentView and the dynamically
    // inflated tabLayout are left as they are.
    target.linearTitleSearchBac = null;
    target.tvTitleSearchDesc = null;
    target.linearTitleFoot = null;
    target.linearTodayDeploy = null;
    target.tab = null;
    target.linearTab = null;
    target.linear_tab_pick = null;
    target.tv_tab_pick = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
  }
}
