/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.mvp;

/** A presenter, joined to its view by the screen that creates it. */
public interface IPresenter<V extends IView> {

    void attachView(V view);
}
