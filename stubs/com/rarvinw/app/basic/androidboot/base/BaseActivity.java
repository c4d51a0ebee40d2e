/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.base;

import android.support.v7.app.AppCompatActivity;

/** Base of the screens, each of which keeps its own preferences. */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract String getPreferenceString(String key);

    public abstract void addPreferenceData(String key, String value);
}
