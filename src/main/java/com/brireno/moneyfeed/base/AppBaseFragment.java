/*
 * Ties a fragment to its presenter and its host activity. onAttach keeps the context, onCreate
 * builds the presenter through initPresenter and attaches this fragment as its view, and
 * onCreateView inflates through the subclass's initView and then binds the annotated view fields
 * with ButterKnife. Requests to show loading or messages are passed on to the activity.
 */
package com.brireno.moneyfeed.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rarvinw.app.basic.androidboot.base.BaseFragment;
import com.rarvinw.app.basic.androidboot.mvp.IPresenter;
import com.rarvinw.app.basic.androidboot.mvp.IView;

/**
 * A fragment with a presenter; it shows loading and messages through its activity. Its view is
 * bound in onCreateView, so subclasses use their fields right after super.onCreateView.
 */
public abstract class AppBaseFragment<T extends IPresenter> extends BaseFragment implements IView {

    protected Context mContext;
    /**
     * Null until onCreate runs, so getPresenter returns null before then.
     */
    private T presenter;

    protected abstract T initPresenter();

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        // From here on the presenter can call back into this view, which is before onCreateView,
        // so the view fields are not bound yet.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Assigns the annotated fields before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * The host activity must implement IView, or this cast throws ClassCastException; the same
     * holds for showMsg.
     */
    @Override
    public void showLoadingView(boolean show) {
        ((IView) getActivity()).showLoadingView(show);
    }

    @Override
    public void showMsg(String msg) {
        ((IView) getActivity()).showMsg(msg);
    }
}
