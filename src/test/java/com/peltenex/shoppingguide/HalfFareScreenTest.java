/*
 * Tests HalfFareNewActivity opened with the title "每日半价" in "intent_title". Its rounds show as
 * tabs and a round's goods load when its tab is tapped; before each test the first round's goods
 * are already on screen.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useDeadServer;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.mrbj.HalfFareNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HalfFareScreenTest {
    private ActivityController<HalfFareNewActivity> controller;
    private HalfFareNewActivity activity;
    private View screen;

    @Before
    public void open() throws Exception {
        useStandIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class);
        // The screen's title comes from this extra, which the first test checks on screen.
        intent.putExtra("intent_title", "每日半价");
        controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        // Every test starts with the first round loaded.
        waitUntil(() -> shows(screen, "碎花雪纺连衣裙"));
    }

    @Test
    public void showsTheTitleTheRoundsAsTabsAndTheFirstRoundsGoodsAndBackCloses() {
        assertTrue(shows(screen, "每日半价"));
        for (String tab : new String[]{"今日半价", "明日预告", "周末专场"}) {
            assertTrue(tab, shows(screen, tab));
        }
        assertTrue(shows(screen, "蓝牙耳机"));
        // "加绒卫衣" belongs to the second round, so it must not show yet, and the loading panel must
        // be gone.
        assertFalse(shows(screen, "加绒卫衣"));
        assertFalse(activity.findViewById(R.id.linear_loading).isShown());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // Taking the lifecycle through destroy must clear the static float-button layout, so the
        // static no longer points at the destroyed screen's views.
        controller.pause().stop().destroy();
        assertNull(HalfFareNewActivity.getFloatButtonLayout());
    }

    @Test
    public void anotherRoundShowsItsGoods() {
        shownView(screen, "明日预告").performClick();
        waitUntil(() -> shows(screen, "加绒卫衣"));
        // Switching rounds replaces the list instead of appending to it.
        assertFalse(shows(screen, "蓝牙耳机"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // Only the second round's request is expected to fail, since the first round loaded before
        // useDeadServer() was called.
        useDeadServer();
        shownView(screen, "明日预告").performClick();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> shows(screen, "加绒卫衣"));
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyPanel() {
        // "周末专场" has no goods, so the "暂无商品" panel shows in place of a list.
        shownView(screen, "周末专场").performClick();
        waitUntil(() -> shows(screen, "暂无商品"));
    }
}
