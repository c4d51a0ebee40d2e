/*
 * Presenter contract for the home screen, typed to `IHomeView`.
 */
package com.brireno.moneyfeed.module.main;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IHomePresenter extends IPresenter<IHomeView>{
}
