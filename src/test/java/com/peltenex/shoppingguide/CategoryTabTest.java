/*
 * Robolectric tests of IndexActivity's category tab: its first-level tabs, the pager they drive,
 * the search bar's hot word, subcategory taps and the error panel. Each test builds a fresh
 * IndexActivity after useStandIn() and polls with waitUntil because the data loads asynchronously.
 * HomeDataHolder.hotSearchList is static, so it is cleared after every test to keep one test's hot
 * word out of the next.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.selectTab;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.peltenex.shoppingguide.page.search.GoodsSearchProActivity;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private Activity activity;
    private View screen;

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    @After
    public void clearHotWords() {
        HomeDataHolder.hotSearchList.clear();
    }

    /**
     * Selects the tab without waiting for hot words; tests that need the hot word call openApp,
     * wait, and then select the tab themselves.
     */
    private void openTab() {
        openApp();
        selectTab(activity, "分类");
    }

    private void openApp() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
    }

    @Test
    public void theTabShowsTheFirstLevelTabsAndTheFirstCategorysEntries() {
        openTab();
        // Only the first category's entries are shown at first: "T恤" is there, while "坚果" of 美食 is
        // not.
        waitUntil(() -> shows(screen, "T恤"));
        for (String tab : new String[]{"女装", "美食", "居家", "数码", "母婴"}) {
            assertTrue(tab, shows(screen, tab));
        }
        assertFalse(shows(screen, "坚果"));
        // Takes the parent's second child (index 1) beside the "T恤" entry as the banner, so a
        // change in that layout's child order breaks this lookup.
        TextView banner = (TextView) ((ViewGroup) shownView(screen, "T恤").getParent()).getChildAt(1);
        assertTrue(banner.isShown());
        // The banner carries no text yet must be shown, and tapping it searches the first
        // category's name, "女装".
        assertEquals("", banner.getText().toString());
        banner.performClick();
        assertEquals("女装", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_search_keyword"));
    }

    @Test
    public void selectingATabPagesThePagerAndPagingSelectsTheTab() {
        openTab();
        waitUntil(() -> shows(screen, "T恤"));
        ((View) shownView(screen, "美食").getParent()).performClick();
        // After the 美食 tab is tapped, the pager shows 美食's entries in place of 女装's.
        assertTrue(shows(screen, "坚果"));
        assertFalse(shows(screen, "T恤"));
        // Paging the pager directly must check the matching tab: index 2 is "居家", after 女装 at 0
        // and 美食 at 1, and 美食 is unchecked again.
        ViewPager pager = activity.findViewById(R.id.vertical_viewpager_category_level1);
        pager.setCurrentItem(2);
        assertTrue(shows(screen, "收纳"));
        assertTrue(((Checkable) shownView(screen, "居家").getParent()).isChecked());
        assertFalse(((Checkable) shownView(screen, "美食").getParent()).isChecked());
    }

    @Test
    public void theSearchBarShowsTheAssignedHotWordAndOpensTheSearchWithIt() {
        openApp();
        // The hot word is waited for before the tab is selected; the next test shows the bar takes
        // whatever the list holds when the tab opens.
        waitUntil(() -> !HomeDataHolder.hotSearchList.isEmpty());
        selectTab(activity, "分类");
        assertTrue(shows(screen, "羽绒马甲"));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), started.getComponent().getClassName());
        // The search screen receives the hot word as a serialized Goods_Search_Hot_New under
        // "intent_search_data_from".
        assertEquals("羽绒马甲", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void withoutAnAssignedHotWordTheSearchBarSaysSearch() {
        openApp();
        waitUntil(() -> !HomeDataHolder.hotSearchList.isEmpty());
        // Clearing after loading but before selecting the tab leaves no word to assign, so the bar
        // falls back to "搜索" and passes that same text on as the search data's name.
        HomeDataHolder.hotSearchList.clear();
        selectTab(activity, "分类");
        assertTrue(shows(screen, "搜索"));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("搜索", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void tappingASubClassSearchesItsJumpValue() {
        openTab();
        waitUntil(() -> shows(screen, "T恤"));
        shownView(screen, "T恤").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        // For "T恤" the keyword passed to SearchResultActivity equals its shown name.
        assertEquals("T恤", started.getStringExtra("intent_search_keyword"));
    }

    @Test
    public void aFailedRequestShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // The first load is expected to fail so the "重新加载" panel shows; useStandIn() is restored
        // before the tap so the retry succeeds.
        useDeadServer();
        openTab();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> shows(screen, "T恤"));
        // After the retry the error panel must be gone, not merely covered by the loaded entries.
        assertFalse(shows(screen, "重新加载"));
    }
}
