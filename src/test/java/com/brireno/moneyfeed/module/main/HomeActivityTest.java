/*
 * Tests the main screen, whose three tabs are fragments holding web views inside a ViewPager
 * driven by a bottom navigation menu. Static helpers find a tab's web view, read its last loaded
 * URL from the Robolectric shadow and fake a finished page load; WebBridgeTest imports them. The
 * tests check that each tab loads its page with the token and a t parameter, that menu items stay
 * disabled while a page loads, how back exits, and which tab the results of started activities
 * select.
 */
package com.brireno.moneyfeed.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.module.fragment.home.HomeFragment;
import com.brireno.moneyfeed.module.fragment.mine.MineFragment;
import com.brireno.moneyfeed.module.fragment.orders.OrdersFragment;
import com.brireno.moneyfeed.module.login.LoginActivity;
import com.brireno.moneyfeed.module.share.AppState;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends StubServerTest {

    private HomeActivity home;

    private HomeActivity open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /** The tab's web view; HomeActivity's tests of the bridge use it too. */
    static X5WebView web(HomeActivity home, Class<? extends Fragment> tab) {
        // Searches the fragments the activity's manager holds; a tab whose fragment has not been
        // created yet fails the test with an AssertionError.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.webView);
            }
        }
        throw new AssertionError(tab + " not created");
    }

    static String loaded(X5WebView web) {
        return shadowOf(web.getView()).getLastLoadedUrl();
    }

    /** The page reports that it has loaded. */
    static void finishLoading(X5WebView web) {
        // Progress 100 through the web chrome client stands for the page having finished; the
        // tests use it to release the menu lock.
        shadowOf(web.getView()).getWebChromeClient().onProgressChanged(web.getView(), 100);
    }

    private int currentTab() {
        // Idling the main looper first lets anything posted to the main thread, such as a tab
        // switch, run before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewPager) home.findViewById(R.id.vp_container_main)).getCurrentItem();
    }

    private void select(int menuId) {
        ((BottomNavigationView) home.findViewById(R.id.bnv_menus_main)).setSelectedItemId(menuId);
    }

    @Test
    public void tabsLoadTheirPagesWithTheTokenAndLockTheMenuWhileLoading() {
        // A token saved before the activity opens must reach the first tab's URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", "saved").commit();
        open();
        AppState state = IAppState.Factory.build();
        assertTrue(loaded(web(home, HomeFragment.class)).startsWith(state.getHomeUrl() + "?token=saved&t="));
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bnv_menus_main)).getMenu();
        // While the home page is loading, the second menu item is disabled, so selecting it leaves
        // the pager on tab 0.
        assertFalse(menu.getItem(1).isEnabled());
        select(R.id.menu_type);
        assertEquals(0, currentTab());

        finishLoading(web(home, HomeFragment.class));
        assertTrue(menu.getItem(1).isEnabled());
        // A token set on the shared app state afterwards replaces the saved one in the next tab's
        // URL.
        state.setToken("live");
        select(R.id.menu_type);
        assertEquals(1, currentTab());
        assertTrue(loaded(web(home, OrdersFragment.class)).startsWith(state.getOrderUrl() + "?token=live&t="));
        assertFalse(menu.getItem(2).isEnabled());

        finishLoading(web(home, OrdersFragment.class));
        select(R.id.menu_mine);
        assertEquals(2, currentTab());
        assertTrue(loaded(web(home, MineFragment.class)).startsWith(state.getMineUrl() + "?token=live&t="));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        open().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void resultsChooseTheTab() {
        open();
        X5WebView homeWeb = web(home, HomeFragment.class);
        finishLoading(homeWeb);
        LoginActivity.toLogin(home);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        // An OK result from the login intent selects tab 2, the mine tab.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, currentTab());

        finishLoading(web(home, MineFragment.class));
        home.showInfoOut("http://127.0.0.1:18089/html/page.html");
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        // An OK result carrying doBack true returns the pager to tab 0.
        shadowOf(home).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("doBack", true));
        assertEquals(0, currentTab());

        finishLoading(homeWeb);
        // Loading about:blank first makes the reload caused by the null-data result visible as a
        // new last-loaded URL with a token.
        homeWeb.loadUrl("about:blank");
        shadowOf(home).receiveResult(page.intent, Activity.RESULT_OK, null);
        assertEquals(0, currentTab());
        assertTrue(loaded(homeWeb).startsWith(IAppState.Factory.build().getHomeUrl() + "?token="));
    }
}
