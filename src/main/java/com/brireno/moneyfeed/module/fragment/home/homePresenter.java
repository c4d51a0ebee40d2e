/*
 * Presenter that HomeFragment creates; adds only a TAG constant to AppBasePresenter.
 */
package com.brireno.moneyfeed.module.fragment.home;

import com.brireno.moneyfeed.base.AppBasePresenter;

public class homePresenter extends AppBasePresenter<IhomeView> implements IhomePresenter {

	private static final String TAG = "homePresenter";
	
}
