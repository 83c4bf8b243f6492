/*
 * Exposes the refresh layout, web view, progress bar, error reload widgets and host activity as
 * getters; IndexEditorSayFragment implements it and passes itself to EditorSayPresenterImpl.
 */
package com.peltenex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {
    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getErrorReloadButton();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();
}
