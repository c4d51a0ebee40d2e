/*
 * Presenter contract for InfoOutActivity, bound to IInfoOutView; it adds nothing to IPresenter.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IInfoOutPresenter extends IPresenter<IInfoOutView> {
}
