/*
 * Robolectric tests of SnapUpNewActivity opened with the title "人气榜单". They cover its category
 * tabs, the order of the goods, refresh, paging, the error and empty panels, the float button and
 * page-view counting. The @Before method starts or reuses the API server and builds the activity
 * through an ActivityController kept in controller, so a test can drive it to destroy. It then
 * waits until "冰丝打底裤" is shown, so each test starts with the first category loaded. currentPage
 * picks the visible child of the pager, since a ViewPager may hold neighbouring pages as children
 * too.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.pullDown;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownTexts;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useDeadServer;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.rank.SnapUpNewActivity;
import com.xckj.stat.sdk.b.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankScreenTest {
    /**
     * Kept so a test can run the activity through pause, stop and destroy; activity alone only
     * allows finishing it.
     */
    private ActivityController<SnapUpNewActivity> controller;
    private SnapUpNewActivity activity;
    private View screen;

    @Before
    public void open() throws Exception {
        useStandIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class);
        // The title comes from the "intent_title" extra, and the first test expects it on screen.
        intent.putExtra("intent_title", "人气榜单");
        controller = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "冰丝打底裤"));
    }

    @Test
    public void showsTheTitleOneTabPerCategoryAndTheFirstCategorysBestSellersFirstAndTheBackAreaCloses() {
        assertTrue(shows(screen, "人气榜单"));
        for (String tab : new String[]{"女装", "美食", "居家", "数码", "母婴"}) {
            assertTrue(tab, shows(screen, tab));
        }
        // The price must be shown with the yen sign and two decimals.
        assertTrue(shows(screen, "¥8.90"));
        List<String> texts = shownTexts(screen);
        // Depth-first text order stands for list order here. indexOf gives -1 for a missing text,
        // so if "冰丝打底裤" were absent the first check would pass with -1; the wait in open rules
        // that out.
        assertTrue(texts.indexOf("冰丝打底裤") < texts.indexOf("加绒卫衣"));
        assertTrue(texts.indexOf("加绒卫衣") < texts.indexOf("纯棉宽松T恤"));
        assertFalse(shows(screen, "麻辣牛肉干"));
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
        // The back click only marks the activity as finishing; the static viewPager and float
        // button layout are checked only after the controller has run destroy.
        controller.pause().stop().destroy();
        assertNull(SnapUpNewActivity.viewPager);
        assertNull(SnapUpNewActivity.getFloatButtonLayout());
    }

    @Test
    public void anotherTabShowsItsCategorysGoodsAndCountsOnePageView() throws Exception {
        // The records list is static and keeps entries from earlier tests, so the count is read
        // before the click and the check is relative to it.
        long views = rankPageViews();
        shownView(screen, "美食").performClick();
        waitUntil(() -> shows(screen, "麻辣牛肉干"));
        assertFalse(shows(screen, "冰丝打底裤"));
        // Exactly one more view is allowed: 3 before the click must become 4, so a view logged
        // twice or not at all fails.
        assertEquals(views + 1, rankPageViews());
    }

    /** 统计替身记下的“榜单”页面浏览次数 */
    @SuppressWarnings("unchecked")
    private static long rankPageViews() throws Exception {
        // get(null) works only because the field is static, and the cast takes it as a
        // List<String>; only entries equal to the whole string "event page_view 榜单" are counted.
        Field records = i.class.getDeclaredField("records");
        records.setAccessible(true);
        return ((List<String>) records.get(null)).stream().filter("event page_view 榜单"::equals).count();
    }

    @Test
    public void pullingTheListDownReloadsIt() {
        // The lookup starts from the visible page rather than the activity, as pages may share
        // this id and activity.findViewById would return the first one in the tree.
        SwipeToLoadLayout swipe = currentPage().findViewById(R.id.swipeToLoadLayout);
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
        assertTrue(shows(screen, "冰丝打底裤"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // The dead port is set before switching to "美食", so the new category's first request
        // fails.
        useDeadServer();
        shownView(screen, "美食").performClick();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> shows(screen, "麻辣牛肉干"));
        assertFalse(shows(screen, "重新加载"));
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheEmptyPanel() {
        // The test expects the "母婴" category to load no goods and to show "暂无商品" instead.
        shownView(screen, "母婴").performClick();
        waitUntil(() -> shows(screen, "暂无商品"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTheFloatButtonCountsAndGoesBackToTop() {
        View list = currentPage().findViewById(R.id.swipe_target);
        View scroller = ((android.view.ViewGroup) list).getChildAt(0);
        // A y of 100000 goes far past any content, so the end of the list is reached and the next
        // page is requested.
        scroller.scrollTo(0, 100000);
        waitUntil(() -> shows(screen, "真丝印花衬衫"));
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        // The counter is compared as text, so "12" must match exactly, with no padding or suffix.
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        // Back-to-top must hide the float button at once; there is no wait after the click.
        assertEquals(View.GONE, floatButton.getVisibility());
    }

    private View currentPage() {
        android.view.ViewGroup pager = activity.findViewById(R.id.viewpager);
        // Returns the first visible child; if none is visible the test fails here with an
        // AssertionError rather than with a null pointer later.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }
}
