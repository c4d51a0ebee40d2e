/*
 * Home screen presenter that adds nothing to `AppBasePresenter`.
 */
package com.brireno.moneyfeed.module.main;

import com.brireno.moneyfeed.base.AppBasePresenter;

public class HomePresenter extends AppBasePresenter<IHomeView> implements IHomePresenter{
  private static final String TAG = "HomePresenter";
}
