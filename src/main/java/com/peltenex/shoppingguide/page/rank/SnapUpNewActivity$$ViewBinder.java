/*
 * Binds the back row, title text, title image and tab container of SnapUpNewActivity's layout to
 * its @Bind fields and clears them on unbind. Lookups use findRequiredView, so each id must exist
 * in the layout.
 */
package com.peltenex.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app567003.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
    target.linear_snap_up_back = finder.castView(view, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
    view = finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
    target.tv_snap_up_new_title = finder.castView(view, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
    view = finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
    target.img_snap_up_new_title = finder.castView(view, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  /**
   * Nulls all four bound fields, leaving the static views set in onCreate untouched.
   */
  @Override
  public void unbind(T target) {
    target.linear_snap_up_back = null;
    target.tv_snap_up_new_title = null;
    target.img_snap_up_new_title = null;
    target.tab = null;
  }
}
