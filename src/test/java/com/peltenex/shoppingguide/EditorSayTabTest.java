/*
 * Tests IndexActivity's editor tab, "小编说", which shows a WebView inside a pull-to-refresh layout.
 * The WebView's Robolectric shadow records loaded URLs, reloads and pauses, and the tests call its
 * WebViewClient and WebChromeClient callbacks by hand to simulate progress, page finish and load
 * errors. openTab builds the activity, selects the tab and returns the shadow; tab() and webView()
 * look up the fragment and its WebView afresh on each call.
 */
package com.peltenex.shoppingguide;

import static com.peltenex.shoppingguide.ScreenTestSupport.pullDown;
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
import android.app.Fragment;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.page.index.aindex.IndexActivity;
import com.peltenex.shoppingguide.page.index.editor.IndexEditorSayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTabTest {
    private Activity activity;
    private View screen;

    @Before
    public void standIn() throws Exception {
        useStandIn();
    }

    @Test
    public void theTabLoadsTheEditorsPageFollowsItsProgressAndPausesWhenLeft() {
        ShadowWebView web = openTab();
        // The URL arrives asynchronously; String.valueOf turns a null URL into "null", so the
        // check stays false instead of throwing.
        waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).endsWith("/editor.html"));
        assertTrue(shows(screen, "小编说"));
        ProgressBar progress = tab().getView().findViewById(R.id.progress_webview_editor_say);
        // Progress 40 must show the bar at 40, and finishing the page must hide it.
        web.getWebChromeClient().onProgressChanged(webView(), 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebViewClient().onPageFinished(webView(), web.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        // Leaving the tab must pause the WebView, which the shadow records.
        selectTab(activity, "咚咚抢");
        assertTrue(web.wasOnPauseCalled());
    }

    @Test
    public void pullingThePageDownReloadsIt() {
        ShadowWebView web = openTab();
        // Waits for the first load so the pull below reloads an already loaded page.
        waitUntil(() -> web.getLastLoadedUrl() != null);
        View swipe = tab().getView().findViewById(R.id.swipeToLoadLayout);
        pullDown(swipe);
        // Exactly one reload per pull; a duplicate call would show as 2.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void aFailedAddressRequestShowsTheErrorPanelWhoseButtonRequestsAgain() throws Exception {
        // The first address request is expected to fail and show the panel; after the retry the
        // test looks for any loaded URL, since nothing was loaded before.
        useDeadServer();
        ShadowWebView web = openTab();
        waitUntil(() -> shows(screen, "重新加载"));
        useStandIn();
        shownView(screen, "重新加载").performClick();
        waitUntil(() -> web.getLastLoadedUrl() != null);
        assertFalse(shows(screen, "重新加载"));
    }

    @Test
    public void aPageErrorShowsTheErrorPanelWhoseButtonReloadsThePage() {
        ShadowWebView web = openTab();
        waitUntil(() -> web.getLastLoadedUrl() != null);
        // A main-frame error with a null error object must show the panel; its button reloads the
        // same page instead of requesting the address again.
        web.getWebViewClient().onReceivedError(webView(), mainFrameRequest(), null);
        assertTrue(shows(screen, "重新加载"));
        shownView(screen, "重新加载").performClick();
        assertEquals(1, web.getReloadInvocations());
        assertFalse(shows(screen, "重新加载"));
    }

    private ShadowWebView openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        selectTab(activity, "小编说");
        return shadowOf(webView());
    }

    private Fragment tab() {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof IndexEditorSayFragment) {
                return fragment;
            }
        }
        // Fails the test outright when the fragment manager holds no editor fragment.
        throw new AssertionError("no editor tab");
    }

    private WebView webView() {
        return tab().getView().findViewById(R.id.swipe_target);
    }

    /**
     * A minimal main-frame GET request to /editor.html, with no headers, redirect or gesture, so
     * that onReceivedError gets an error that counts as the page's own.
     */
    private static WebResourceRequest mainFrameRequest() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1/editor.html");
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                // Map.of() gives an immutable empty map and needs Java 9 or later.
                return Map.of();
            }
        };
    }
}
