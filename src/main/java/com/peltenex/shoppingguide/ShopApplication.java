/*
 * Keeps the Application instance in a static field set during onCreate, so getContext returns null
 * for any call made before the application has been created.
 */
package com.peltenex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用：为没有 Context 参数的工具类（AppPrefs、ClipboardUtil）提供应用的 Context
 */
public class ShopApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
