/*
 * Presenter contract for the orders screen, typed to IordersView.
 */
package com.brireno.moneyfeed.module.fragment.orders;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IordersPresenter extends IPresenter<IordersView> {}
