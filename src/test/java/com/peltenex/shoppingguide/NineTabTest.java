/*
 * Robolectric tests of the "9块9" tab in IndexActivity's bottom bar, run against the API server
 * that useStandIn starts. Each test builds a fresh IndexActivity through openTab, which keeps the
 * window's decor view in screen so assertions can search every shown text, and then drives the tab
 * with clicks, a pull or a dead server. Refresh and closing are checked through the static
 * swipeToLoadLayout and appBarLayout fields of IndexNineNewFragment, so a test sees whichever
 * fragment instance set them last.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.crashesOnClosingWhileLoading;
import static com.peltenex.shoppingguide.ScreenTestSupport.pullDown;
import static com.peltenex.shoppingguide.ScreenTestSupport.selectTab;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useDeadServer;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    private View screen;

    /**
     * Runs before every test because the shop.api.base system property outlives a test, and
     * another test may have left it pointing at a dead port.
     */
    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    private void openTab() {
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        // selectTab only clicks the tab; its content loads later on the main looper, so every
        // caller waits before asserting.
        selectTab(activity, "9块9");
    }

    @Test
    public void theTabShowsTheNavigationTheCategoriesAndTheFirstCategorysNineGoods() {
        openTab();
        // Waits for both texts at once, so the checks below run only after the screen holds both.
        waitUntil(() -> shows(screen, "冰丝打底裤") && shows(screen, "爆款数据线"));
        for (String tab : new String[]{"女装", "美食", "居家", "数码"}) {
            assertTrue(tab, shows(screen, tab));
        }
        // "母婴" is a category tab on the rank screen, but this tab's navigation must leave it out.
        assertFalse(shows(screen, "母婴"));
        assertTrue(shows(screen, "蕾丝吊带背心"));
        assertFalse(shows(screen, "纯棉宽松T恤"));
    }

    @Test
    public void anotherTabShowsItsCategorysNineGoods() {
        openTab();
        waitUntil(() -> shows(screen, "数码"));
        // Clicks the first shown TextView whose text is exactly "数码", found depth-first from the
        // decor view.
        shownView(screen, "数码").performClick();
        waitUntil(() -> shows(screen, "手机支架"));
        assertTrue(shows(screen, "快充数据线"));
        assertFalse(shows(screen, "蓝牙耳机"));
    }

    @Test
    public void pullToRefreshReloadsOnlyWhileTheAppBarIsFullyExpanded() {
        openTab();
        waitUntil(() -> shows(screen, "冰丝打底裤"));
        SwipeToLoadLayout swipe = IndexNineNewFragment.swipeToLoadLayout;
        // The bar is collapsed first because the test expects a pull to be refused in that state,
        // and then accepted once it is expanded again.
        IndexNineNewFragment.appBarLayout.setExpanded(false);
        pullDown(swipe);
        assertFalse(swipe.isRefreshing());
        IndexNineNewFragment.appBarLayout.setExpanded(true);
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        // Waits for the refresh to end and then for the goods to show again, which proves the
        // reload put the list back.
        waitUntil(() -> !swipe.isRefreshing());
        waitUntil(() -> shows(screen, "冰丝打底裤"));
    }

    @Test
    public void aFailedRequestShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // The port is closed before openTab, so the first request fails; useStandIn is restored
        // before the click so that the retry reaches the server.
        useDeadServer();
        openTab();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> shows(screen, "冰丝打底裤"));
        assertFalse(shows(screen, "重新加载"));
    }

    @Test
    public void closingTheAppWhileTheClassesLoadNeitherCrashesItNorKeepsTheTabsViews() throws Exception {
        List<Throwable> crashes = crashesOnClosingWhileLoading("9块9");
        assertTrue(crashes.toString(), crashes.isEmpty());
        // By now the activity has been destroyed, and the fragment's static appBarLayout must have
        // been set back to null so that it does not hold the destroyed views.
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
