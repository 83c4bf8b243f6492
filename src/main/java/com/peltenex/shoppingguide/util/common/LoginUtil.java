/*
 * Keeps the login token in the private "user" shared preferences, and a user counts as logged in
 * exactly when a non-null token is stored there.
 */
package com.peltenex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录的用户：登录凭证保存在设备上
 */
public final class LoginUtil {

    private LoginUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", 0);
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context) != null;
    }

    /**
     * 登录凭证，未登录时为 null
     */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /**
     * apply() writes to disk later, but the in-memory value is readable at once; saving null
     * removes the key, so the user reads as logged out.
     */
    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }
}
