/*
 * Tests the JavaScript interface each tab registers as mfApp by calling it directly on the objects
 * taken from the web views' shadows. The home tab's bridge is fetched before each test. The mine
 * tab's bridge is fetched after switching the pager to it, and it differs from home's for login
 * and PDF links. Started intents are read from the activity's shadow and messages from
 * ShadowToast. The tests cover login, page opening, link handling, dialling, video, audio
 * callbacks, payment, network type and the mini program call.
 */
package com.brireno.moneyfeed.module.main;

import static com.brireno.moneyfeed.module.main.HomeActivityTest.loaded;
import static com.brireno.moneyfeed.module.main.HomeActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.module.fragment.home.HomeFragment;
import com.brireno.moneyfeed.module.fragment.mine.MineFragment;
import com.brireno.moneyfeed.module.fragment.orders.OrdersFragment;
import com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity;
import com.brireno.moneyfeed.module.fragment.otherOne.InfoOutMoreActivity;
import com.brireno.moneyfeed.module.fragment.otherVideo.DoVideoActivity;
import com.brireno.moneyfeed.module.login.LoginActivity;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.X5WebView;
import com.example.caller.BankABCCaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The "mfApp" bridge that the tabs' pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends StubServerTest {

    /**
     * A page on the same local host and port as the other URLs in these tests; the tabs load it in
     * place, while other hosts open outside.
     */
    private static final String PAGE = "http://127.0.0.1:18089/html/detail.html";

    private HomeActivity home;
    private HomeFragment.AndroidtoJs bridge;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home tab's object registered as mfApp; the cast fails the setup if it is of another
        // type.
        bridge = (HomeFragment.AndroidtoJs) shadowOf(web(home, HomeFragment.class).getView()).getJavascriptInterface("mfApp");
    }

    /**
     * The mine tab's bridge is read only after the pager has moved to position 2 and the main
     * looper has run.
     */
    private MineFragment.AndroidtoJs mineBridge() {
        ((ViewPager) home.findViewById(R.id.vp_container_main)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment.AndroidtoJs) shadowOf(web(home, MineFragment.class).getView()).getJavascriptInterface("mfApp");
    }

    /**
     * Takes the next activity started for a result and checks its request code: 146 for login and
     * 1 for the page screens below.
     */
    private Intent nextStarted(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void userLoginOpensLoginAndMineLogsOutFirst() {
        bridge.userLogin();
        assertEquals(LoginActivity.class.getName(), nextStarted(146).getComponent().getClassName());

        // Seeds a token in preferences and app state and a push alias, so that mine's userLogin
        // can be seen to clear all three before it opens login.
        home.addPreferenceData("token", "old");
        IAppState.Factory.build().setToken("old");
        JPushInterface.setAlias(home, 1, "13800000001");
        mineBridge().userLogin();
        assertEquals(LoginActivity.class.getName(), nextStarted(146).getComponent().getClassName());
        assertEquals("", home.getPreferenceString("token"));
        assertNull(IAppState.Factory.build().getToken());
        assertEquals("", home.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE).getString("alias", ""));
    }

    @Test
    public void pagesOpenOnTheirLinkAndMinesPdfInTheViewer() {
        bridge.showInfoOut(PAGE);
        Intent out = nextStarted(1);
        assertEquals(InfoOutActivity.class.getName(), out.getComponent().getClassName());
        assertEquals(PAGE, out.getStringExtra("url"));
        bridge.showInfoOutMore(PAGE);
        assertEquals(InfoOutMoreActivity.class.getName(), nextStarted(1).getComponent().getClassName());

        // Clears the earlier starts so that the viewer intent below is the only one each mine call
        // leaves.
        shadowOf(home).clearNextStartedActivities();
        String pdf = "http://127.0.0.1:18089/files/contract.pdf";
        // On the mine tab, a PDF link passed to either showInfoOut or showInfoOutMore starts one
        // ACTION_VIEW intent of type application/pdf; the null check proves nothing else was
        // started.
        for (boolean more : new boolean[]{false, true}) {
            if (more) {
                mineBridge().showInfoOutMore(pdf);
            } else {
                mineBridge().showInfoOut(pdf);
            }
            Intent viewer = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals(pdf, viewer.getData().toString());
            assertEquals("application/pdf", viewer.getType());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void tabsLoadOwnPagesInPlaceAndOpenOutsideLinksOutside() {
        for (Class<? extends Fragment> tab : new Class[]{HomeFragment.class, OrdersFragment.class, MineFragment.class}) {
            // The mine tab is selected first, as mineBridge does, so that its web view can be
            // found.
            if (tab == MineFragment.class) {
                mineBridge();
            }
            android.webkit.WebView page = web(home, tab).getView();
            // shouldOverrideUrlLoading returns true for both links. The own page is loaded into
            // the same view, while the outside link leaves the last URL as it was and starts a
            // browser view intent.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, PAGE));
            assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://outside.example/a.html"));
            assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://outside.example/a.html", browser.getData().toString());
        }
    }

    @Test
    public void telephoneAndVideo() throws Exception {
        // The empty number is passed on another thread, the way a page's call arrives, and then
        // the main looper runs for the toast. A real number starts an ACTION_DIAL intent with a
        // tel: URI.
        onBridgeThread(() -> bridge.toTel(""));
        assertEquals("电话号码为空,无法拨打电话.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        bridge.toTel("02888886666");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02888886666", dial.getData().toString());

        bridge.doFullscreenVideo("http://127.0.0.1:18089/video/a.mp4", "养殖课堂");
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(DoVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/video/a.mp4", video.getStringExtra("url"));
        assertEquals("养殖课堂", video.getStringExtra("title"));
    }

    @Test
    public void audioAndRefreshPostBackToThePage() {
        X5WebView page = web(home, HomeFragment.class);
        // doAudio and goBackByUserWithRefresh post their work; idling the main looper runs it,
        // leaving first the JavaScript callback and then the home URL with a token as the page's
        // last URL.
        bridge.doAudio();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Zepto.doAudioCallback()", loaded(page));
        bridge.goBackByUserWithRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(page).startsWith(IAppState.Factory.build().getHomeUrl() + "?token="));
    }

    /** The page's call comes on the bridge's own thread. */
    public static void onBridgeThread(Runnable call) throws Exception {
        // Joining makes sure the call has returned before the main looper is idled to run whatever
        // it posted to the UI thread.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payNeedsTheBankAppAndFiveSecondsBetweenTries() throws Exception {
        // Without the bank app, the first pay reports that the app is missing, and a second try
        // straight after is refused by the five-second rule instead.
        onBridgeThread(() -> bridge.doPay("{\"orderNo\":\"A1\"}"));
        assertEquals("没安装农行掌银，或已安装农行掌银版本不支持", ShadowToast.getTextOfLatestToast());
        bridge.doPay("{\"orderNo\":\"A1\"}");
        assertEquals("5秒内不能连续发起支出.", ShadowToast.getTextOfLatestToast());

        // With a package installed under the bank's name and the home screen reopened for a new
        // bridge, pay starts an intent to that package carrying the order JSON and HomeActivity's
        // class name for the callback.
        PackageInfo bank = new PackageInfo();
        bank.packageName = BankABCCaller.BANK_PACKAGE;
        shadowOf(home.getPackageManager()).installPackage(bank);
        openHome();
        bridge.doPay("{\"orderNo\":\"A2\"}");
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(BankABCCaller.BANK_PACKAGE, pay.getPackage());
        assertEquals("{\"orderNo\":\"A2\"}", pay.getStringExtra("json"));
        assertEquals("com.brireno.moneyfeed.module.main.HomeActivity", pay.getStringExtra("callbackActivity"));
    }

    @Test
    public void networkTypeAndMiniProgram() {
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getNetStates gives "1" for a connected Wi-Fi network and "0" with no active network;
        // gotoWXLM is called with nothing checked afterwards.
        assertEquals("1", bridge.getNetStates());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("0", bridge.getNetStates());
        bridge.gotoWXLM("pages/index/index");
    }
}
