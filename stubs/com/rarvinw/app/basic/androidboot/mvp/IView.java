/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.mvp;

/** What presenters call on any view, an activity or a fragment. */
public interface IView {

    void showLoadingView(boolean show);

    void showMsg(String msg);
}
