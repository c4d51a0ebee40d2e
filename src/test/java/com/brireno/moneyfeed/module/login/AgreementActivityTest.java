/*
 * Builds the agreement screen under Robolectric with a title and a URL extra. It checks that the
 * toolbar shows the title and that the web view's shadow recorded the URL as last loaded. It then
 * checks that tapping the toolbar's image button finishes the activity.
 */
package com.brireno.moneyfeed.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void showsTitleLoadsUrlAndBackFinishes() {
        String url = "http://127.0.0.1:18089/static/html/others/protocol/register.html";
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("title", "用户协议").putExtra("url", url))
                .setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf(((X5WebView) agreement.findViewById(R.id.webView)).getView()).getLastLoadedUrl());
        Toolbar toolbar = agreement.findViewById(R.id.toolbar);
        // The back button is found by type rather than by id: each ImageButton child of the
        // toolbar is clicked, and other children are skipped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(agreement.isFinishing());
    }
}
