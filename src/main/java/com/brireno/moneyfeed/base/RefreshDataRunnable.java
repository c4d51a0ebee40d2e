package com.brireno.moneyfeed.base;

/**
 * A LoadDataRunnable that goes to the network first, then saves what it gave.
 */
public class RefreshDataRunnable<P, T> extends LoadDataRunnable<P, T> {

    public RefreshDataRunnable(AppBasePresenter<?> presenter, DataLoader<P, T, ?> loader, P param) {
        super(presenter, loader, param);
    }

    @Override
    protected T load() throws Throwable {
        // Memory and DB are skipped; a throw from save reaches onError like a network failure.
        T data = loader.loadDataFromNetwork(param);
        save(data);
        return data;
    }
}
