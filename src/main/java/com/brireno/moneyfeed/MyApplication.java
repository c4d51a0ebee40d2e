/*
 * Builds the app-wide state at startup: onCreate reads the saved token and derives the HTML page
 * addresses from the configured API base, storing both in the single AppState that getAppState
 * hands out. configApiUrl reads a system property on each call and falls back to the production
 * constant, so code that goes through getConfig sees the same base. getVersionName reads the
 * installed package's version name.
 */
package com.brireno.moneyfeed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brireno.moneyfeed.module.share.AppState;
import com.rarvinw.app.basic.androidboot.base.BaseApplication;

/**
 * The application: holds the one AppState and the settings. The API base URL comes from the
 * system property moneyfeed.api.url, else the production server.
 */
public class MyApplication extends BaseApplication {

    public static final String API_URL_PROPERTY = "moneyfeed.api.url";
    public static final String API_URL_PRODUCTION = "https://app.example";

    /**
     * The one shared state object; it is created with the application, so it exists before
     * onCreate fills it.
     */
    private final AppState appState = new AppState();

    private final Config config = new Config() {
        @Override
        public String configApiUrl() {
            return System.getProperty(API_URL_PROPERTY, API_URL_PRODUCTION);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing value reads as the empty default and is then stored as null, so AppState holds
        // either a real token or null, never an empty one.
        String token = getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", "");
        appState.setToken(token.isEmpty() ? null : token);
        // Example: with base B the HTML domain is B + "/html", and the home page becomes B +
        // "/html/home/index.html".
        String htmlDomain = config.configApiUrl() + "/html";
        appState.setHtmlDomain(htmlDomain);
        appState.setHomeUrl(htmlDomain + "/home/index.html");
        appState.setOrderUrl(htmlDomain + "/orders/index.html");
        appState.setMineUrl(htmlDomain + "/mine/index.html");
    }

    public AppState getAppState() {
        return appState;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives an empty name instead of an exception.
            return "";
        }
    }
}
