/*
 * Robolectric tests of the search screen GoodsSearchProActivity and of its hand-off to
 * SearchResultActivity. open builds the screen with a Goods_Search_Hot_New named "羽绒马甲" in the
 * intent and waits until both "数据线" and "美食" are shown. Robolectric only records activities that
 * are started, so openedResults takes the next recorded intent, checks that it targets
 * SearchResultActivity, builds that activity from it and checks that the keyword is shown there.
 * The search screen stays alive meanwhile, so tests can check its history and keyword box after a
 * search.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.shownTexts;
import static com.peltenex.shoppingguide.ScreenTestSupport.shownView;
import static com.peltenex.shoppingguide.ScreenTestSupport.shows;
import static com.peltenex.shoppingguide.ScreenTestSupport.useStandIn;
import static com.peltenex.shoppingguide.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.search.GoodsSearchProActivity;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private Activity activity;
    private View screen;

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    private void open() {
        Goods_Search_Hot_New from = new Goods_Search_Hot_New();
        from.setName("羽绒马甲");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        // The extra is the Goods_Search_Hot_New object itself, and the first test expects its name
        // as the keyword box's hint.
        intent.putExtra("intent_search_data_from", from);
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        // Waits for a hot word and a category together, since both must be loaded before any test
        // starts.
        waitUntil(() -> shows(screen, "数据线") && shows(screen, "美食"));
    }

    @Test
    public void showsTheKeywordAsHintTheHotWordsAndTheCategoriesAndBackCloses() {
        open();
        assertEquals("羽绒马甲", keywordBox().getHint().toString());
        assertTrue(shows(screen, "热门搜索"));
        assertTrue(shows(screen, "坚果"));
        assertFalse(shows(screen, "搜索历史"));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchingShowsTheMatchingGoodsAndAddsTheWordToTheHistory() {
        open();
        keywordBox().setText("坚果");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        Activity results = openedResults("坚果");
        View resultScreen = results.getWindow().getDecorView();
        waitUntil(() -> shows(resultScreen, "每日坚果30袋"));
        assertFalse(shows(resultScreen, "手撕面包礼盒"));
        // The history is read from the search screen, which is still alive behind the results
        // screen.
        assertTrue(shownTexts(activity.findViewById(R.id.flowlayout_search_history)).contains("坚果"));
    }

    @Test
    public void tappingATagSearchesItAndClearingEmptiesTheHistory() {
        open();
        // The click is looked up only inside flowlayout_search_hot, so "卫衣" shown anywhere else is
        // not used.
        shownView(activity.findViewById(R.id.flowlayout_search_hot), "卫衣").performClick();
        openedResults("卫衣");
        // Tapping a tag must also write its text into the keyword box.
        assertEquals("卫衣", keywordBox().getText().toString());
        assertTrue(shows(screen, "搜索历史"));
        // Clearing must hide the "搜索历史" heading and leave the history layout with no shown texts.
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(shows(screen, "搜索历史"));
        assertTrue(shownTexts(activity.findViewById(R.id.flowlayout_search_history)).isEmpty());
    }

    @Test
    public void typingShowsRelatedWordsAndTappingOneSearchesIt() {
        open();
        keywordBox().setText("卫");
        // The related words come later than setText, so the test waits for the list to be shown
        // and for "加绒卫衣" to appear.
        waitUntil(() -> activity.findViewById(R.id.list_relative_search_word).isShown() && shows(screen, "加绒卫衣"));
        ListView words = activity.findViewById(R.id.list_relative_search_word);
        for (int i = 0; i < words.getCount(); i++) {
            // Items are compared as plain strings, and getChildAt(i) matches item i only while the
            // list shows from position 0.
            if ("加绒卫衣".equals(words.getItemAtPosition(i))) {
                words.performItemClick(words.getChildAt(i), i, i);
            }
        }
        openedResults("加绒卫衣");
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void aRelatedWordsAnswerAfterTheSearchKeyLeavesTheListHidden() {
        open();
        keywordBox().setText("卫");
        // The search key is pressed right after typing, before any related words can arrive.
        keywordBox().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        openedResults("卫");
        // Runs the looper for a second of wall time so that a late answer would be handled, and
        // the list must still stay hidden.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void anEmptyKeywordDoesNotSearch() {
        open();
        // The test expects text made only of spaces to be treated as empty: no activity starts and
        // no history appears.
        keywordBox().setText("  ");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(shows(screen, "搜索历史"));
    }

    @Test
    public void newClipboardTextIsOfferedOnceAndItsConfirmButtonSearchesIt() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen is built, so it is already there when the screen
        // opens.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "数据线"));
        open();
        // The test expects "全网搜" to offer the clipboard text in a dialog with confirm and cancel
        // buttons.
        shownView(screen, "全网搜").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("数据线", "确定", "取消")));
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        Activity results = openedResults("数据线");
        waitUntil(() -> shows(results.getWindow().getDecorView(), "快充数据线"));
        // Switching to "站内搜" and back must not open a new dialog; the latest dialog is still the
        // first one, since the same clip is offered only once.
        shownView(screen, "站内搜").performClick();
        shownView(screen, "全网搜").performClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    private EditText keywordBox() {
        return activity.findViewById(R.id.edt_search_keyword);
    }

    private Activity openedResults(String keyword) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next start; if nothing started, started is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        // The keyword must be shown on the results screen right after setup, with no wait.
        assertTrue(shows(results.getWindow().getDecorView(), keyword));
        return results;
    }
}
