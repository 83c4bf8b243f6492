/*
 * Reads and writes two device settings in one private SharedPreferences file: the last clipboard
 * text and a search history. The history is stored as a single string with one word per line.
 * Every call fetches the preferences through ShopApplication.getContext(), so this class can only
 * be used after the application's onCreate has run.
 */
package com.peltenex.shoppingguide.config.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peltenex.shoppingguide.ShopApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保存在设备上的设置：上次提示过的剪贴板内容、搜索历史
 */
public final class AppPrefs {
    private static final String LAST_CLIPBOARD_TEXT = "last_clipboard_text";
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_SIZE = 10;

    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        // Mode 0 is the private mode. The file is looked up again on every call instead of being
        // cached here.
        return ShopApplication.getContext().getSharedPreferences("app_prefs", 0);
    }

    public static String getLastClipboardText() {
        return prefs().getString(LAST_CLIPBOARD_TEXT, "");
    }

    public static void setLastClipboardText(String text) {
        prefs().edit().putString(LAST_CLIPBOARD_TEXT, text).apply();
    }

    /**
     * 搜索历史，最近的在前
     */
    public static List<String> getSearchHistory() {
        String history = prefs().getString(SEARCH_HISTORY, "");
        // A missing key gives the default "", which becomes an empty list. The copy into an
        // ArrayList makes the result changeable, which addSearchHistory needs for remove and add.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    /**
     * 把搜索词放到历史最前面（已有的移到最前），最多保留 10 条
     */
    public static void addSearchHistory(String word) {
        List<String> history = getSearchHistory();
        // This removes only the first equal entry. Every earlier add went through this step, so
        // the stored list never holds a word twice. For example, [a, b, c] plus b gives [b, a, c].
        history.remove(word);
        history.add(0, word);
        // At most one entry is over the limit after an add. With 10 stored words, adding a new one
        // gives 11 and the oldest, last entry is dropped.
        while (history.size() > SEARCH_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        prefs().edit().putString(SEARCH_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clearSearchHistory() {
        prefs().edit().remove(SEARCH_HISTORY).apply();
    }
}
