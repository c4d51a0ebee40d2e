/*
 * Presenter for IInfoOutView; it adds only a log tag to AppBasePresenter.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import com.brireno.moneyfeed.base.AppBasePresenter;

public class InfoOutPresenter extends AppBasePresenter<IInfoOutView> implements IInfoOutPresenter {

    private static final String TAG = "InfoOutPresenter";
}
