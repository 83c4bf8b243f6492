/*
 * Tests IndexActivity's home tab: the classify tabs above its pager, the drop-down grid of
 * classifies, price sorting, the search and footprint buttons, a classify id passed in the launch
 * intent, the floating ad and the error panel. Each test opens the activity through open(), and
 * the pager is read through the static IndexHomeFragment.viewPager.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.shownTexts;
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.peltenex.shoppingguide.page.search.GoodsSearchProActivity;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Activity activity;
    private View screen;

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        // Either item ends the wait: "加绒卫衣" is on the pick page and "加厚收纳箱" on page 3, where the
        // intent_cid test lands.
        waitUntil(() -> shows(screen, "加绒卫衣") || shows(screen, "加厚收纳箱"));
    }

    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    private ViewPager pager() {
        return (ViewPager) IndexHomeFragment.viewPager;
    }

    @Test
    public void theAppStartsOnTheHomeTabWithTheClassifyTabsAndTheHotWord() {
        open();
        // The lookup is limited to linear_index_tabs, so only that bar's "首页" entry counts.
        assertTrue(shownView(activity.findViewById(R.id.linear_index_tabs), "首页").isSelected());
        for (String tab : new String[]{"精选", "女装", "美食", "居家", "数码", "母婴"}) {
            assertTrue(tab, shows(screen, tab));
        }
        // The hot word is waited for separately because open() only waits for goods; the pick page
        // must not show 女装's goods.
        waitUntil(() -> shows(screen, "羽绒马甲"));
        assertFalse(shows(screen, "纯棉宽松T恤"));
    }

    @Test
    public void aClassifyTabShowsItsGoodsAndThePickTabReturnsToPageZero() {
        open();
        shownView(screen, "美食").performClick();
        waitUntil(() -> shows(screen, "麻辣牛肉干"));
        assertFalse(shows(screen, "加绒卫衣"));
        // Tapping the pick tab returns the pager to page 0, and its goods show without a wait.
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, pager().getCurrentItem());
        assertTrue(shows(screen, "加绒卫衣"));
    }

    @Test
    public void theDropDownGridPagesToAClassifyAndTheBackKeyClosesIt() {
        open();
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        // The grid lists the classify names in pager order, so position 3 is "居家" and clicking it
        // moves the pager to 3.
        assertEquals("精选", grid.getItemAtPosition(0));
        assertEquals("居家", grid.getItemAtPosition(3));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(3, pager().getCurrentItem());
        // Picking an item also closes the pop-up.
        waitUntil(() -> shows(screen, "加厚收纳箱") && !pop.isShown());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // The first back press is consumed to close the open pop-up and must not finish the
        // activity; only the second press finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitUntil(() -> !pop.isShown());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortingByPriceReloadsTheClassifyCheapestFirst() {
        open();
        shownView(screen, "女装").performClick();
        waitUntil(() -> shows(screen, "纯棉宽松T恤"));
        assertFalse(shows(screen, "冰丝打底裤"));
        // After sorting by price, "冰丝打底裤" must come before "纯棉宽松T恤" in shownTexts order; contains
        // is checked first because indexOf gives -1 for a missing text, which would pass the
        // comparison.
        shownView(screen, "价格").performClick();
        waitUntil(() -> {
            List<String> after = shownTexts(screen);
            return after.contains("冰丝打底裤") && after.indexOf("冰丝打底裤") < after.indexOf("纯棉宽松T恤");
        });
    }

    @Test
    public void theSearchBoxOpensTheSearchWithTheHotWordAndTheFootprintButtonItsScreen() {
        open();
        waitUntil(() -> shows(screen, "羽绒马甲"));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        // The hot word travels as a Goods_Search_Hot_New under "intent_search_data_from".
        assertEquals("羽绒马甲", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent footprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), footprint.getComponent().getClassName());
        // The footprint screen is built from the started intent and must show its title "足迹" and
        // the browsed goods.
        View footprintScreen = Robolectric.buildActivity(BrowseGoodsActivity.class, footprint).setup().get().getWindow().getDecorView();
        waitUntil(() -> shows(footprintScreen, "手撕面包礼盒"));
        assertTrue(shows(footprintScreen, "足迹"));
        assertTrue(shows(footprintScreen, "快充数据线"));
    }

    @Test
    public void aPushedClassifyIdLandsOnItsPageOnce() {
        // "intent_cid" of "3" must land on page 3 and clear IndexActivity.pushCidPending, so the
        // pushed id is used only once.
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("intent_cid", "3"));
        assertEquals(3, pager().getCurrentItem());
        assertFalse(IndexActivity.pushCidPending);
        // Back on page 0, scrolling to the current classify must not jump to 3 again, because the
        // pending flag is already cleared.
        pager().setCurrentItem(0);
        IndexHomeFragment.scrollToCurrentClassify();
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void theFloatAdOpensItsSearchAndCloses() {
        open();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad shows up after loading, so the test waits for it; tapping its image
        // searches "坚果".
        waitUntil(ad::isShown);
        activity.findViewById(R.id.image_float_index_ad).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("坚果", started.getStringExtra("intent_search_keyword"));
        activity.findViewById(R.id.linear_float_close).performClick();
        // The close button hides the ad view.
        assertFalse(ad.isShown());
    }

    @Test
    public void aFailedClassifyRequestShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // Builds the activity directly because open() would wait for goods that never load here.
        useDeadServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> shows(screen, "加绒卫衣"));
        assertFalse(shows(screen, "重新加载"));
    }
}
