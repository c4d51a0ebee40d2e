package com.brireno.moneyfeed.base;

import android.os.Handler;
import android.os.Looper;

/**
 * One load for a presenter: the loader works on the thread that runs this, while onPreCall and
 * then onSuccess or onError run on the main thread. While startTask is true (the default) the
 * view's loading view shows during the call. The data comes from memory, else the DB, else the
 * network, whose answer is then saved.
 */
public class LoadDataRunnable<P, T> implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AppBasePresenter<?> presenter;
    protected final DataLoader<P, T, ?> loader;
    protected final P param;
    private boolean startTask = true;

    public LoadDataRunnable(AppBasePresenter<?> presenter, DataLoader<P, T, ?> loader, P param) {
        this.presenter = presenter;
        this.loader = loader;
        this.param = param;
    }

    public void setStartTask(boolean startTask) {
        this.startTask = startTask;
    }

    public void onPreCall() {
    }

    public void onSuccess(T data) {
    }

    /** Shows the failure's message through the view. */
    public void onError(Throwable t) {
        // Needs an attached view; the message may be null.
        presenter.getView().showMsg(t.getMessage());
    }

    protected T load() throws Throwable {
        T data = loader.loadDataFromMemory(param);
        // A null from one source falls through to the next; only data from the network is saved.
        if (data == null) {
            data = loader.loadDataFromDB(param);
        }
        if (data == null) {
            data = loader.loadDataFromNetwork(param);
            save(data);
        }
        return data;
    }

    protected void save(T data) {
        loader.saveDataToMemory(data);
        loader.saveDataToDB(data);
    }

    @Override
    public void run() {
        // Posted before the load, and both posts come from this thread, so onPreCall always runs
        // before onSuccess or onError.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onPreCall();
                // startTask is read on the main thread, so set it before this runnable runs.
                if (startTask) {
                    presenter.getView().showLoadingView(true);
                }
            }
        });
        T data = null;
        Throwable error = null;
        try {
            data = load();
        } catch (Throwable t) {
            // Any Throwable, Errors included, goes to onError instead of ending the worker thread.
            error = t;
        }
        // Copied into finals so the posted Runnable can capture them.
        final T result = data;
        final Throwable failure = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (startTask) {
                    presenter.getView().showLoadingView(false);
                }
                if (failure == null) {
                    onSuccess(result);
                } else {
                    onError(failure);
                }
            }
        });
    }
}
