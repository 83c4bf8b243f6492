/*
 * Binds the activity's layout views into its seven annotated fields and clears them again;
 * tabLayout is not among them because the activity finds it inside a layout it inflates itself.
 */
package com.peltenex.shoppingguide.page.mrbj;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.ui.widget.HackyViewPager;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: each id is found first, then cast into its field.
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view's type does not match the field; the quoted field name appears in that message.
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
    target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind set, so the target keeps no view references afterwards
    // and any later access must check for null.
    target.indicatorBase = null;
    target.viewpager = null;
    target.relativeTabBac = null;
    target.tvTitle = null;
    target.imgTitle = null;
    target.linearLeftBack = null;
    target.linearLoading = null;
  }
}
