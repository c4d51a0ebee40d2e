/*
 * Follows a cold start from the launcher: the manifest's launch intent must name GuideActivity,
 * which after its splash delay starts HomeActivity and finishes. The intent it started is then
 * used to build HomeActivity, whose bottom menu, selected page and first tab's loaded address are
 * checked. Permissions are granted first so the splash does not stop to ask for them.
 */
package com.brireno.moneyfeed.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.module.fragment.home.HomeFragment;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StubServerTest {

    @Test
    public void launcherOpensHomeWithItsMenuAndHomeTab() {
        // With the permissions already granted, the splash makes no request and goes straight to
        // its timed hand-off.
        grantSplashPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        // At 1900 ms nothing has started, and 200 ms later Home has, so the hand-off delay falls
        // between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(guide).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The intent the splash started is reused, so Home gets the same extras it would get in
        // the app.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BottomNavigationView menu = home.findViewById(R.id.bnv_menus_main);
        assertEquals(3, menu.getMenu().size());
        assertEquals("首页", menu.getMenu().getItem(0).getTitle().toString());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_container_main)).getCurrentItem());
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        X5WebView web = tab.getView().findViewById(R.id.webView);
        // The home tab loads the app state's home address with a token query added.
        assertTrue(shadowOf(web.getView()).getLastLoadedUrl().startsWith(IAppState.Factory.build().getHomeUrl() + "?token="));
    }
}
