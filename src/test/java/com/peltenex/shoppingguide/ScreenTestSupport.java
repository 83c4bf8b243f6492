/*
 * Static helpers shared by the screen tests. They point the app's API base at a ShopApiStandIn
 * server or at a closed port, run the main looper until a condition holds, and read or click the
 * texts of shown views. The server is started once and kept in the static server field. Each
 * useStandIn call only rewrites the global shop.api.base system property, so a test must set it
 * before building an activity. waitUntil and crashesOnClosingWhileLoading both use idleUntil to
 * advance the main looper in 20 ms steps.
 */
package com.peltenex.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ShopApiStandIn;

/**
 * 页面测试的公共部分：接口替身只启动一次，并通过 shop.api.base 指向它；等待主线程处理完应答；取屏幕上的文字。
 */
public final class ScreenTestSupport {
    /**
     * Shared by all test classes in the same JVM; it is never stopped here.
     */
    private static ShopApiStandIn server;

    private ScreenTestSupport() {
    }

    /** 让接口请求发往替身 */
    public static void useStandIn() throws IOException {
        if (server == null) {
            // Started on first use and then reused, so later calls only set the property again.
            server = ShopApiStandIn.start();
        }
        System.setProperty("shop.api.base", server.baseUrl());
    }

    /** 让接口请求发往一个没有服务的端口（网络失败） */
    public static void useDeadServer() throws IOException {
        // Port 0 asks the system for any free port; the socket closes when the try block ends, so
        // the property names a port with nothing listening and requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            pointApiAt(socket);
        }
    }

    private static void pointApiAt(ServerSocket socket) {
        System.setProperty("shop.api.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
    }

    /**
     * 接口收下请求但不应答时选中标签并关闭应用，之后接口失败；运行主线程一秒，
     * 返回其间没有被处理的异常（在设备上它们会使应用崩溃）
     */
    public static List<Throwable> crashesOnClosingWhileLoading(String tab) throws IOException {
        // The socket stays open while the tab is picked and the activity destroyed, so requests
        // can connect but get no answer; closing it at the end of the block then makes them fail
        // after the views are gone.
        try (ServerSocket silent = new ServerSocket(0)) {
            pointApiAt(silent);
            ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
            selectTab(index.get(), tab);
            index.pause().stop().destroy();
        }
        List<Throwable> crashes = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // Swaps in a handler that records exceptions for one second and then puts back the old
        // one; a condition that is always false makes idleUntil run the full 1000 ms.
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        idleUntil(() -> false, 1000);
        thread.setUncaughtExceptionHandler(handler);
        return crashes;
    }

    /** 运行主线程，直到条件成立（最多 10 秒） */
    public static void waitUntil(BooleanSupplier condition) {
        assertTrue("timed out waiting", idleUntil(condition, 10000));
    }

    private static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Each turn advances the main looper's clock by 20 ms and sleeps 10 ms of real time so
        // other threads can post their results. The deadline is wall-clock, so 10000 ms allows at
        // most about 1000 turns.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop still goes on until the condition holds
                // or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // Checks the condition once more, so a result that arrived on the last turn still counts.
        return condition.getAsBoolean();
    }

    /** 在控件上向下拉 */
    public static void pullDown(View view) {
        // One gesture: down at (100,100), a move to y 400 after 50 ms and up there after 100 ms, a
        // 300-pixel drag downward sent straight to the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** 在首页底部的标签栏中选中标签 */
    public static void selectTab(Activity activity, String title) {
        // Searches only inside linear_index_tabs so the same text elsewhere is not clicked; if no
        // shown tab has the title, shownView returns null and this throws NullPointerException.
        shownView(activity.findViewById(R.id.linear_index_tabs), title).performClick();
    }

    /** 当前显示出来的文字 */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static boolean shows(View root, String text) {
        // Matches whole texts only, so "数据线" does not match "快充数据线".
        return shownTexts(root).contains(text);
    }

    /** 显示出来的、文字为 text 的控件 */
    public static View shownView(View root, String text) {
        // isShown is false unless the view and all its ancestors are visible and attached, so
        // hidden or detached views are skipped.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown ends the walk for its whole subtree, since none of its children
        // can be shown either.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so a blank TextView adds nothing to counts such as the seven
        // indicator texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
