/*
 * Reads the first clipboard item as plain text through the application context, so callers need no
 * context of their own.
 */
package com.peltenex.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.peltenex.shoppingguide.ShopApplication;

/**
 * 剪贴板
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    /**
     * 剪贴板中的文字，没有时为 null
     */
    public static String getText() {
        ClipboardManager manager = (ClipboardManager) ShopApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Returns null when there is no clip, the clip has no items, or its first item holds no
        // text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
