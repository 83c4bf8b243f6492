/*
 * Connects IndexEditorSayFragment's view fields to the views in its layout and clears them again.
 * bind looks up each of seven ids in source, casts the view to the field's declared type and
 * assigns it. unbind sets the same seven fields back to null, so the fragment no longer holds
 * those views after destruction.
 */
package com.peltenex.shoppingguide.page.index.editor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source and uses the quoted field text in its
   * message. A layout missing any of these ids stops binding at that id, leaving the later fields
   * unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    view = finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.progressBarWeb = finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView; it clears the
   * fields only and does not touch the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
