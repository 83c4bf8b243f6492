/*
 * Opens the manifest's launcher activity under Robolectric with native graphics, waits until its
 * screen settles, prints the visible texts and saves a PNG of the decor view.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.shownTexts;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动应用（README 的启动命令）：启动接口替身，打开清单中的启动页，等数据显示出来，
 * 打印屏幕上的文字，并把截图存到 target/screen.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        useStandIn();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found through the package manager's launch intent; asSubclass fails at
        // once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // 不再显示“加载中…”且屏幕上的文字一秒内不再变化，即为数据已显示
        List<String> shown = new ArrayList<>();
        // A one-element array lets the lambda record when the texts last changed; if the first
        // poll finds no text at all, it stays 0 and the wait ends at once.
        long[] changedAt = {0};
        waitUntil(() -> {
            List<String> now = shownTexts(screen);
            if (!now.equals(shown)) {
                shown.clear();
                shown.addAll(now);
                changedAt[0] = System.currentTimeMillis();
            }
            // For example, texts last changing at 5.0 s end the wait on the first poll after 6.0
            // s, provided "加载中…" is gone.
            return !now.contains("加载中…") && System.currentTimeMillis() - changedAt[0] > 1000;
        });
        System.out.println("== " + launcher.getSimpleName());
        for (String text : shownTexts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }
}
