/*
 * Presenter contract for the home screen, tying IPresenter to IhomeView.
 */
package com.brireno.moneyfeed.module.fragment.home;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IhomePresenter extends IPresenter<IhomeView> {

}
