/*
 * Tests the pick page, page 0 of the home tab's pager: its module entries, its goods,
 * pull-to-refresh and the error panel. The pager is reached through the static
 * IndexHomeFragment.viewPager, and setup waits for both the goods and "今日推荐", so every test starts
 * from a loaded page.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.pullDown;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useDeadServer;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.ddq.DdqActivity;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.peltenex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.peltenex.shoppingguide.page.rank.SnapUpNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePickTest {
    private Activity activity;
    private View screen;

    @Before
    public void open() throws Exception {
        useStandIn();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "加绒卫衣") && shows(screen, "今日推荐"));
    }

    private View pickPage() {
        // Relies on the pick page being the pager's first child view.
        return ((android.view.ViewGroup) IndexHomeFragment.viewPager).getChildAt(0);
    }

    @Test
    public void pageZeroShowsTheModulesAndThePickedGoods() {
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        for (String entry : new String[]{"咚咚抢", "每日半价", "榜单", "坚果专场"}) {
            assertTrue(entry, shows(pickPage(), entry));
        }
        // The pick page lists "麻辣牛肉干" but not "纯棉宽松T恤".
        assertTrue(shows(pickPage(), "麻辣牛肉干"));
        assertFalse(shows(pickPage(), "纯棉宽松T恤"));
    }

    @Test
    public void theEntriesOpenTheRushBuyHalfPriceAndRankScreensWithTheirTitles() {
        String[][] entries = {{"咚咚抢", DdqActivity.class.getName()}, {"每日半价", HalfFareNewActivity.class.getName()},
                {"榜单", SnapUpNewActivity.class.getName()}};
        for (String[] entry : entries) {
            // Each entry passes its own label as "intent_title"; each tap is checked right away
            // because getNextStartedActivity takes one intent per call.
            shownView(pickPage(), entry[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(entry[1], started.getComponent().getClassName());
            assertEquals(entry[0], started.getStringExtra("intent_title"));
        }
    }

    @Test
    public void pullToRefreshReloadsThePickPageAndHidesTheFloatButton() {
        SwipeToLoadLayout swipe = pickPage().findViewById(R.id.swipeToLoadLayout);
        // The float button is forced visible first so the test can see the refresh hide it.
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.VISIBLE);
        pullDown(swipe);
        // The refresh is still running right after the pull, so these checks happen before the new
        // data arrives.
        assertTrue(swipe.isRefreshing());
        assertFalse(IndexHomeFragment.getRelativeFloatBtn().isShown());
        waitUntil(() -> !swipe.isRefreshing());
        assertTrue(shows(pickPage(), "加绒卫衣"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        useDeadServer();
        // The reload after this pull is expected to fail and replace the goods with the error
        // panel.
        pullDown(pickPage().findViewById(R.id.swipeToLoadLayout));
        waitUntil(() -> shows(pickPage(), "重新加载"));
        useStandIn();
        shownView(pickPage(), "重新加载").performClick();
        // Both conditions are polled together because they need not change in the same poll.
        waitUntil(() -> shows(pickPage(), "加绒卫衣") && !shows(pickPage(), "重新加载"));
    }
}
