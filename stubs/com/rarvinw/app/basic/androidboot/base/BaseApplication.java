/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.base;

import android.app.Application;

/** The application object, reachable from anywhere once it is created, with its settings. */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public interface Config {
        String configApiUrl();
    }

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public abstract Config getConfig();
}
