package com.brireno.moneyfeed.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brireno.moneyfeed.module.share.IAppState;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * Small checks on the app's screens.
 */
public class Tools {

    /** Whether the activity named className is at the top of this app's task. */
    public static boolean isForeground(Activity activity, String className) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for. On newer Android versions getRunningTasks returns only
        // this app's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }

    /** Whether the address is one of the app's own pages: the scheme, host and port of htmlDomain. */
    public static boolean isHtmlDomain(String url) {
        Uri domain = Uri.parse(IAppState.Factory.build().getHtmlDomain());
        Uri uri = Uri.parse(url);
        // Path and query are ignored. The authority includes the port, so host:8080 does not match
        // host. The comparison ignores case.
        return domain.getScheme().equalsIgnoreCase(uri.getScheme()) && domain.getAuthority().equalsIgnoreCase(uri.getAuthority());
    }

    /**
     * For shouldOverrideUrlLoading of a web view that holds the "mfApp" bridge: the app's own pages
     * load in place, any other address opens outside the app, so no outside page gets the bridge.
     */
    public static boolean loadInPlaceOrOutside(WebView view, String url) {
        if (isHtmlDomain(url)) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // nothing on the device opens this address
            }
        }
        // Always true: the web view never loads the address by itself, and an in-place load goes
        // through loadUrl above.
        return true;
    }
}
