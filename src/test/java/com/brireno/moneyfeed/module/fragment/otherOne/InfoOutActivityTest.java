/*
 * Drives both external page screens, InfoOutActivity and InfoOutMoreActivity, which behave alike
 * and are checked in the same loops. Each screen is built with a url extra, and the WebView's
 * shadow reports the address actually loaded, the client callbacks and the JavaScript bridge
 * registered as mfApp. Bridge methods are called by reflection, as page script would call them,
 * and the main looper is then idled so work they post runs before the checks.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.module.main.WebBridgeTest;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** InfoOutActivity and InfoOutMoreActivity, the external pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoOutActivityTest extends StubServerTest {

    /**
     * Treated as the app's own page: the screens add token and time to it.
     */
    private static final String PAGE = "http://127.0.0.1:18089/html/detail.html";
    /**
     * Treated as outside: loaded exactly as given, and links to it leave the app.
     */
    private static final String OUTSIDE = "https://outside.example/news.html";

    /**
     * Builds and resumes the screen with the address in the url extra, the way the app opens it.
     */
    private static Activity open(Class<? extends Activity> screen, String url) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url)).setup().get();
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf(((X5WebView) page.findViewById(R.id.webView)).getView());
    }

    /**
     * Finds a no-argument bridge method by name, runs it, then idles the main looper.
     */
    private static void callBridge(Activity page, String method) throws Exception {
        Object bridge = web(page).getJavascriptInterface("mfApp");
        bridge.getClass().getMethod(method).invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenAndTimeGoBeforeTheAnchor() {
        IAppState.Factory.build().setToken("tk");
        // Token and time go before the hash fragment, joined with ? when there is no query and &
        // when there is; the time is checked only as digits. For example detail.html#/list loads
        // as detail.html?token=tk&t=<digits>#/list.
        assertTrue(web(open(InfoOutActivity.class, PAGE + "#/list")).getLastLoadedUrl().matches(PAGE.replace(".", "\\.") + "\\?token=tk&t=\\d+#/list"));
        assertTrue(web(open(InfoOutActivity.class, PAGE + "?id=1#/list")).getLastLoadedUrl().matches(".*detail\\.html\\?id=1&token=tk&t=\\d+#/list"));
        assertTrue(web(open(InfoOutMoreActivity.class, PAGE + "?id=2")).getLastLoadedUrl().matches(".*detail\\.html\\?id=2&token=tk&t=\\d+"));

        // With no token in the app state, the one saved in the token preference file is used
        // instead.
        IAppState.Factory.build().setToken(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("token", 0).edit().putString("token", "saved").commit();
        assertTrue(web(open(InfoOutMoreActivity.class, PAGE)).getLastLoadedUrl().matches(".*detail\\.html\\?token=saved&t=\\d+"));
    }

    @Test
    public void outsideAddressesGetNoTokenAndTheirLinksOpenOutside() {
        IAppState.Factory.build().setToken("tk");
        for (Class<? extends Activity> screen : new Class[]{InfoOutActivity.class, InfoOutMoreActivity.class}) {
            assertEquals(OUTSIDE, web(open(screen, OUTSIDE)).getLastLoadedUrl());
            Activity page = open(screen, PAGE);
            String own = web(page).getLastLoadedUrl();
            // Returning true means the WebView does not load the link itself: the loaded address
            // stays the own page, and a viewing intent for the link is started instead.
            assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(((X5WebView) page.findViewById(R.id.webView)).getView(), OUTSIDE));
            assertEquals(own, web(page).getLastLoadedUrl());
            assertEquals(OUTSIDE, shadowOf(page).getNextStartedActivity().getData().toString());
        }
    }

    @Test
    public void payFromTheBridgeThreadShowsItsMessage() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{InfoOutActivity.class, InfoOutMoreActivity.class}) {
            Object bridge = web(open(screen, PAGE)).getJavascriptInterface("mfApp");
            // The pay call runs through WebBridgeTest.onBridgeThread, off the main thread, and its
            // message toast must be shown by the time that returns.
            WebBridgeTest.onBridgeThread(() -> {
                try {
                    bridge.getClass().getMethod("doPay", String.class).invoke(bridge, "{\"orderNo\":\"A1\"}");
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            assertEquals("没安装农行掌银，或已安装农行掌银版本不支持", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void titleCloseBackAndRefresh() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{InfoOutActivity.class, InfoOutMoreActivity.class}) {
            Activity page = open(screen, PAGE);
            X5WebView view = page.findViewById(R.id.webView);
            // A title received from the page is copied into the screen's title bar.
            web(page).getWebChromeClient().onReceivedTitle(view.getView(), "订单详情");
            assertEquals("订单详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // The close icon finishes without setting a result, so the caller sees
            // RESULT_CANCELED.
            click(page.findViewById(R.id.iv_closed));
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

            page = open(screen, PAGE);
            // Back walks the WebView history while it can go back, and only finishes the screen
            // once it cannot.
            web(page).setCanGoBack(true);
            page.onBackPressed();
            assertEquals(1, web(page).getGoBackInvocations());
            assertFalse(page.isFinishing());
            web(page).setCanGoBack(false);
            page.onBackPressed();
            assertTrue(page.isFinishing());

            page = open(screen, PAGE);
            // Closing through the bridge with refresh reports RESULT_OK, unlike the close icon.
            callBridge(page, "goBackByUserWithRefresh");
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        }
    }

    @Test
    public void infoOutsPageOpensMorePages() {
        // Only InfoOutActivity's bridge has showInfoOutMore, which starts InfoOutMoreActivity with
        // the given address as its url extra.
        Activity page = open(InfoOutActivity.class, PAGE);
        ((InfoOutActivity.AndroidtoJs) web(page).getJavascriptInterface("mfApp")).showInfoOutMore(PAGE + "?more=1");
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(InfoOutMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(PAGE + "?more=1", more.getStringExtra("url"));
    }
}
