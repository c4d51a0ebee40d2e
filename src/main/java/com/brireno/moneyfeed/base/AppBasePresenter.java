/*
 * Keeps the view that attachView sets and runs load tasks on one thread pool that all presenters
 * share.
 */
package com.brireno.moneyfeed.base;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;
import com.rarvinw.app.basic.androidboot.mvp.IView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the presenter's view and runs its loads off the main thread.
 */
public class AppBasePresenter<V extends IView> implements IPresenter<V> {

    /**
     * A cached pool reuses idle threads and starts a new one when none is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * The runnable runs on a pool thread, so it must post any UI work to the main thread.
     */
    public void loadData(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
