/*
 * Presenter contract for the mine screen, typed to ImineView.
 */
package com.brireno.moneyfeed.module.fragment.mine;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IminePresenter extends IPresenter<ImineView> {}
