/*
 * Runs GuideActivity's version check against the stub, which serves version files and the APK
 * through the proxy set up in StubServerTest. start() sets the API address property before
 * building the splash, so the chosen address picks the production or UAT version file; the base
 * class restores the property after each test. Tests that edit the stub's shared version data undo
 * their changes in finally. Also covered are a splash that is not the task root, a version that is
 * not newer, and a denied permission.
 */
package com.brireno.moneyfeed.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.api.ApiService;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends StubServerTest {

    /**
     * The property is set before building so the splash sees the chosen address when it starts.
     */
    private GuideActivity start(String apiUrl) {
        System.setProperty(MyApplication.API_URL_PROPERTY, apiUrl);
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /**
     * waitFor idles the looper until the version answer has come in and an alert exists; the title
     * marks it as the update alert.
     */
    private AlertDialog waitForUpdateAlert() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("APP更新内容:", shadowOf(alert).getTitle().toString());
        return alert;
    }

    @Test
    public void newerProductionVersionDownloadsAndInstallsTheApk() throws Exception {
        grantSplashPermissions();
        // The version request goes over HTTPS, so it reaches the stub through the proxy tunnel and
        // the trusted certificate.
        assertTrue(ApiService.Factory.build().getVesionProduction().request().isHttps());
        GuideActivity guide = start(MyApplication.API_URL_PRODUCTION);
        AlertDialog alert = waitForUpdateAlert();
        assertTrue(shadowOf(alert).getMessage().toString().contains("修复已知问题"));
        assertEquals("立即更新", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Accepting replaces the alert with a ProgressDialog for the download; the cast fails if
        // any other dialog came up.
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog latest = ShadowDialog.getLatestDialog();
        ProgressDialog download = (ProgressDialog) latest;
        // The install intent starts only after the download ends, by which time progress is 100
        // and the dialog is closed.
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(100, download.getProgress());
        assertTrue(!download.isShowing());

        Intent install = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved as moneyFeed.apk in the app's external files folder; the install intent
        // points at that name, and the file must hold all 65536 bytes.
        File apk = new File(guide.getExternalFilesDir(null), "moneyFeed.apk");
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertEquals(65536, apk.length());
    }

    @Test
    public void newerVersionWithoutMessageOffersTheDownloadAtOnce() throws Exception {
        grantSplashPermissions();
        // Empty msgs makes the splash skip the alert and download at once; pointing url at a
        // missing file makes that download fail, and the failure toast proves it began.
        JsonObject production = STUB.data().getAsJsonObject("versions").getAsJsonObject("static.example");
        // A deep copy keeps the original values so finally can put them back for later tests.
        JsonObject saved = production.deepCopy();
        production.addProperty("msgs", "");
        production.addProperty("url", "http://static.example/moneyfeed-app/missing");
        try {
            start(MyApplication.API_URL_PRODUCTION);
            waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            production.add("msgs", saved.get("msgs"));
            production.add("url", saved.get("url"));
        }
    }

    @Test
    public void splashOutsideTheTaskRootJustFinishes() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class);
        // Marked as not the task root before create, the splash finishes at once and requests no
        // permission.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        // Android throws SuperNotCalledException when onCreate leaves this false.
        assertTrue(ReflectionHelpers.<Boolean>getField(controller.get(), "mCalled"));
        assertEquals(null, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void versionNotNewerGoesOnToHome() throws Exception {
        grantSplashPermissions();
        JsonObject production = STUB.data().getAsJsonObject("versions").getAsJsonObject("static.example");
        // With version 1 no update alert appears and the splash moves on to Home; finally sets it
        // back to 2.
        production.addProperty("version", 1);
        try {
            GuideActivity guide = start(MyApplication.API_URL_PRODUCTION);
            waitFor(() -> {
                // Each wait step also advances the clock 100 ms, since the hand-off to Home is
                // delayed and plain idling would not reach it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(guide).peekNextStartedActivity() != null;
            });
            assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            production.addProperty("version", 2);
        }
    }

    @Test
    public void uatSettingAsksTheUatFile() throws Exception {
        grantSplashPermissions();
        assertTrue(ApiService.Factory.build().getVesionUAT().request().isHttps());
        // A UAT address makes the splash read the UAT version file, whose message differs from
        // production's.
        start("http://app-uat.example");
        assertEquals("UAT 测试版本", shadowOf(waitForUpdateAlert()).getMessage().toString());
    }

    @Test
    public void deniedPermissionShowsToastAndFinishes() {
        GuideActivity guide = start(API_URL);
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(guide).getLastRequestedPermission().requestCode;
        int[] results = new int[asked.length];
        // Only the first permission is denied; the rest stay 0, which is PERMISSION_GRANTED, and
        // the toast names just the denied one in brackets.
        results[0] = PackageManager.PERMISSION_DENIED;
        guide.onRequestPermissionsResult(code, asked, results);
        assertEquals("请授予权限:[" + asked[0] + "]", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
    }
}
