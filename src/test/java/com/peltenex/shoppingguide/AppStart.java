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
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // 商品价格显示出来即为数据已显示
        waitUntil(() -> shownTexts(screen).stream().anyMatch(text -> text.startsWith("¥")));
        System.out.println("== " + launcher.getSimpleName());
        for (String text : shownTexts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }
}
