/*
 * Robolectric tests of the rounds screen, reached either through the "咚咚抢" tab of IndexActivity or
 * directly through DdqActivity. ROUND_GOODS maps a round's first two characters to one of its
 * goods. waitForCurrentRound finds the round text ending in "抢购中". assertCurrentRoundShown checks
 * that this round is selected, that its goods are shown and that the indicator holds seven texts.
 * roundView finds an indicator entry by prefix. Tests that need a second round choose it at run
 * time from the current one.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.crashesOnClosingWhileLoading;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownTexts;
import static com.peltenex.shoppingguide.ScreenTestSupport.selectTab;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useDeadServer;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.ddq.DdqActivity;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RushBuyScreenTest {
    /** 每个场次的一件商品（见 shop-data.json） */
    private static final Map<String, String> ROUND_GOODS = Map.of("00", "纯棉宽松T恤", "08", "高腰阔腿牛仔裤",
            "10", "羊毛混纺大衣", "12", "百褶半身裙", "15", "格纹西装外套", "20", "蕾丝吊带背心");

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    @Test
    public void theRushBuyTabShowsTheCurrentRoundSelectedAndItsGoods() {
        assertCurrentRoundShown(openRushBuyTab().getWindow().getDecorView());
    }

    @Test
    public void ddqActivityShowsTheRoundsAndItsBackAreaClosesIt() {
        // Builds DdqActivity on its own, without the index tabs, so the same checks cover the
        // standalone screen.
        Activity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        assertCurrentRoundShown(activity.getWindow().getDecorView());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingAnotherRoundPagesToItsGoodsAndSelectsIt() {
        View screen = openRushBuyTab().getWindow().getDecorView();
        String current = waitForCurrentRound(screen);
        // Picks a round other than the current one: a current text starting with "08" gives "10",
        // and any other start, e.g. "15", gives "08".
        String other = current.startsWith("08") ? "10" : "08";
        roundView(screen, other).performClick();
        waitUntil(() -> shows(screen, ROUND_GOODS.get(other)));
        // Selection must move, so the clicked round is selected and the earlier one is not; the
        // earlier one is looked up by its full text, which still ends in "抢购中".
        assertTrue(roundView(screen, other).isSelected());
        assertFalse(shownView(screen, current).isSelected());
    }

    @Test
    public void aFailedRoundsRequestShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        useDeadServer();
        // The rounds request fails at start-up because the port is already closed when the
        // activity is built.
        View screen = Robolectric.buildActivity(DdqActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        // No separate wait is needed here, because assertCurrentRoundShown waits for the current
        // round and its goods itself.
        assertCurrentRoundShown(screen);
        assertFalse(shows(screen, "重新加载"));
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyPanel() {
        View screen = openRushBuyTab().getWindow().getDecorView();
        waitForCurrentRound(screen);
        // Clicks the round whose text starts with "明日08", which the test expects to hold no goods.
        roundView(screen, "明日08").performClick();
        waitUntil(() -> shows(screen, "暂无商品"));
    }

    @Test
    public void onTheRushBuyTabOtherKeysAreIgnoredAndBackLeavesTheApp() {
        Activity activity = openRushBuyTab();
        // onKeyDown must return true for a key other than back, and the activity must stay open;
        // the back key, which also returns true, must finish it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingDdqActivityReleasesItsViewsAndClosingTheAppWhileTheRoundsLoadDoesNotCrashIt() throws Exception {
        // The activity is driven all the way to destroy so that the static getters can be checked
        // for released views.
        Robolectric.buildActivity(DdqActivity.class).setup().pause().stop().destroy();
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getFloatBtnLayout());
        List<Throwable> crashes = crashesOnClosingWhileLoading("咚咚抢");
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static Activity openRushBuyTab() {
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        selectTab(activity, "咚咚抢");
        return activity;
    }

    private static void assertCurrentRoundShown(View screen) {
        String current = waitForCurrentRound(screen);
        assertTrue(shownView(screen, current).isSelected());
        // substring(0, 2) turns the round text into its ROUND_GOODS key. A round missing from the
        // map gives null, which shows never matches, so the wait times out instead.
        waitUntil(() -> shows(screen, ROUND_GOODS.get(current.substring(0, 2))));
        // Counts only the non-empty texts that are shown inside recycler_indicator.
        assertEquals(7, shownTexts(screen.findViewById(R.id.recycler_indicator)).size());
    }

    private static String waitForCurrentRound(View screen) {
        // Waits for any shown text ending in "抢购中", then reads the texts again and returns the
        // first such text in depth-first order.
        waitUntil(() -> shownTexts(screen).stream().anyMatch(t -> t.endsWith("抢购中")));
        return shownTexts(screen).stream().filter(t -> t.endsWith("抢购中")).findFirst().get();
    }

    private static View roundView(View screen, String prefix) {
        // get() throws NoSuchElementException if no indicator text starts with prefix.
        String text = shownTexts(screen.findViewById(R.id.recycler_indicator)).stream()
                .filter(t -> t.startsWith(prefix)).findFirst().get();
        // The view is found again by its full text from the whole screen, so an identical text
        // shown earlier in the tree would be chosen instead.
        return shownView(screen, text);
    }
}
