/*
 * Drives the shared AppBaseActivity services through a real LoginActivity built by Robolectric:
 * alerts with plain and HTML content, the nesting of the loading dialog, the submit throttle,
 * preference storage and the result code given on closing. Each test gets a fresh, resumed screen
 * from open(), and one test calls open() again part way through to start over on a second screen.
 */
package com.brireno.moneyfeed.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brireno.moneyfeed.module.login.LoginActivity;
import com.rarvinw.app.basic.androidboot.utils.AlertMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The base screen services, through a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {

    /**
     * Held as the base class because the tests only call base services; LoginActivity is just a
     * concrete host for them.
     */
    private AppBaseActivity<?> screen;

    @Before
    public void open() {
        // setup() runs create, start and resume, so the screen is live before any dialog is shown.
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void alertShowsTextHtmlWithBlueFontAndDefaultButtons() {
        // With no buttons set, the alert gets the default confirm and cancel labels, read from the
        // latest alert Robolectric tracked.
        AlertMsg plain = new AlertMsg();
        plain.setTitle("提示");
        plain.setContent("确认提交?");
        screen.showAlertMsg(plain);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(alert).getTitle().toString());
        assertEquals("确认提交?", shadowOf(alert).getMessage().toString());
        assertEquals("确定", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // A font tag in the content is rendered as HTML: the tag is dropped from the text and its
        // inner run gets one blue foreground span. Here the span runs from index 2 to 6 of
        // 金额100元已到账, covering 100元.
        AlertMsg html = new AlertMsg();
        html.setContent("金额<font>100元</font>已到账");
        screen.showAlertMsg(html);
        Spanned message = (Spanned) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        assertEquals("金额100元已到账", message.toString());
        ForegroundColorSpan[] blue = message.getSpans(0, message.length(), ForegroundColorSpan.class);
        assertEquals(1, blue.length);
        assertEquals(Color.BLUE, blue[0].getForegroundColor());
        assertEquals("100元", message.subSequence(message.getSpanStart(blue[0]), message.getSpanEnd(blue[0])).toString());
    }

    @Test
    public void nestedLoadingSharesOneDialogAndAnExtraHideResets() {
        // The second show, with a message, reuses the first dialog instead of opening another. One
        // hide per show is needed, so after two shows the first hide leaves it up and the second
        // takes it down.
        screen.showLoadingView(true);
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showLoadingView(true, "上传中");
        assertSame(first, ShadowDialog.getLatestDialog());
        screen.showLoadingView(false);
        assertTrue(first.isShowing());
        screen.showLoadingView(false);
        assertFalse(first.isShowing());

        // A third hide with nothing open must not carry over: the next show opens a new dialog and
        // a single hide is then enough to close it.
        screen.showLoadingView(false);
        screen.showLoadingView(true);
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(first, next);
        assertTrue(next.isShowing());
        screen.showLoadingView(false);
        assertFalse(next.isShowing());
    }

    @Test
    public void submitIsAcceptedOncePerTwoSeconds() {
        // The first call passes and an immediate second one is refused, since both fall in the
        // same window.
        assertTrue(screen.checkSubmit());
        assertFalse(screen.checkSubmit());
    }

    @Test
    public void preferencesLiveInTheTokenFile() {
        // An unset key reads as an empty string, not null; the write is then read back straight
        // from the token preference file to show where it is stored.
        assertEquals("", screen.getPreferenceString("phone"));
        screen.addPreferenceData("phone", "13800000001");
        assertEquals("13800000001", screen.getSharedPreferences("token", Context.MODE_PRIVATE).getString("phone", null));
        assertEquals("13800000001", screen.getPreferenceString("phone"));
        screen.removePreferenceData("phone");
        assertEquals("", screen.getPreferenceString("phone"));
    }

    @Test
    public void closedReportsOkOnlyAfterAnUpdate() {
        // Without a prior setUpdate(true), closing finishes the screen with RESULT_CANCELED.
        screen.closed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // A fresh screen is needed because the first is already finishing; after setUpdate(true),
        // closing reports RESULT_OK.
        open();
        screen.setUpdate(true);
        screen.closed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
