/*
 * Tests IndexActivity's favourites tab, "收藏", and the login screen it sends users to. Login state
 * lives in LoginUtil's shared preferences, which Robolectric gives each test fresh, so a test
 * starts logged out unless it saves a token itself. openTab keeps the ActivityController in a
 * field so a test can pause, stop and restart the index activity around a separate login activity.
 * It returns the favourites fragment's root view so that lookups stay inside that tab.
 */
package com.peltenex.shoppingguide;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.peltenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.peltenex.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    private ActivityController<IndexActivity> index;
    private Activity activity;
    private View screen;

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    private View openTab() {
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = index.get();
        screen = activity.getWindow().getDecorView();
        selectTab(activity, "收藏");
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof IndexCollectFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no favourites tab");
    }

    @Test
    public void withoutAUserTheLoginOpensOnceAndTheNotLoggedInPanelShows() {
        View tab = openTab();
        // With no token, showing the tab starts UserLoginActivity and also shows the not-logged-in
        // panel.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.findViewById(R.id.linear_not_login).isShown());
        assertTrue(shows(screen, "我的收藏"));
        selectTab(activity, "分类");
        selectTab(activity, "收藏");
        // getNextStartedActivity already took the first intent, so any new login start from
        // leaving and returning to the tab would be returned here.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The panel's button opens login on request.
        tab.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingInKeepsTheUserAndTheTabListsTheirFavouritesWithTheCounters() {
        View tab = openTab();
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        // The index is paused and stopped as if the login screen covered it, so restart().resume()
        // below replays the return path.
        index.pause().stop();
        // Built from the very intent the tab started, so any extras it carries reach the login
        // screen.
        Activity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("amy");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Success finishes the login screen; the empty-password test shows that a refused login
        // leaves it open.
        waitUntil(login::isFinishing);
        assertTrue(LoginUtil.isLoggedIn(RuntimeEnvironment.getApplication()));
        index.restart().resume();
        // Returning must not bring up the full loading panel, although the favourites then load.
        assertFalse(tab.findViewById(R.id.linear_loading).isShown());
        waitUntil(() -> shows(tab, "碎花雪纺连衣裙"));
        // With a token stored, no second login screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(tab.findViewById(R.id.linear_not_login).isShown());
        // For this account the counters read 5 in all and 2 invalid, and exactly those 2 rows
        // carry "已失效".
        assertEquals("5", ((TextView) tab.findViewById(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        assertEquals(2, shownTexts(tab).stream().filter("已失效"::equals).count());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithAMessage() {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("amy");
        login.findViewById(R.id.btn_login).performClick();
        // An account without a password is refused with a toast, the screen stays open and no
        // token is saved.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginUtil.isLoggedIn(login));
    }

    @Test
    public void manageModeSelectsTheInvalidOrAllFavouritesAndDeletesThem() {
        // A token saved before the activity starts makes the tab load favourites directly instead
        // of opening login.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "tk_manager");
        View tab = openTab();
        waitUntil(() -> shows(tab, "碎花雪纺连衣裙"));
        // Manage mode turns the button text into "完成" and shows a select checkbox on the rows.
        tab.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", ((TextView) tab.findViewById(R.id.tv_collect_manage)).getText().toString());
        assertTrue(tab.findViewById(R.id.checkbox_goods_select).isShown());
        ((CheckBox) tab.findViewById(R.id.checkbox_collect_invalid)).setChecked(true);
        // Deleting with "invalid" checked removes the 2 invalid goods: 5 minus 2 leaves 3, the
        // invalid count drops to 0, and manage mode ends, so the button reads "管理" again.
        tab.findViewById(R.id.linear_collect_delete).performClick();
        waitUntil(() -> "3".contentEquals(((TextView) tab.findViewById(R.id.tv_collect_all_num)).getText()));
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        assertFalse(shows(tab, "免钉置物架"));
        assertEquals("管理", ((TextView) tab.findViewById(R.id.tv_collect_manage)).getText().toString());
        tab.findViewById(R.id.linear_collect_manage).performClick();
        ((CheckBox) tab.findViewById(R.id.checkbox_collect_all)).setChecked(true);
        // Entering manage mode again with "all" checked deletes the remaining 3, so the total
        // reaches 0.
        tab.findViewById(R.id.linear_collect_delete).performClick();
        waitUntil(() -> "0".contentEquals(((TextView) tab.findViewById(R.id.tv_collect_all_num)).getText()));
        assertFalse(shows(tab, "碎花雪纺连衣裙"));
    }

    @Test
    public void aFailedRequestShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        // The token is saved first so the request expected to fail is the favourites load, not a
        // login redirect.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "tk_amy");
        useDeadServer();
        View tab = openTab();
        waitUntil(() -> shows(tab, "重新加载"));
        useStandIn();
        shownView(tab, "重新加载").performClick();
        waitUntil(() -> shows(tab, "碎花雪纺连衣裙"));
        assertFalse(shows(tab, "重新加载"));
    }
}
