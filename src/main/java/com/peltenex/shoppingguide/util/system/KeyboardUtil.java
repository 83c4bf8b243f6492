/*
 * Hides the soft keyboard of the window holding the given view, passing the flags straight to
 * InputMethodManager.
 */
package com.peltenex.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, since its window token picks which window loses
        // the keyboard.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
