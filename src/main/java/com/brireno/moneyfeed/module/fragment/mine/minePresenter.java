/*
 * Presenter for MineFragment; adds only a log tag to AppBasePresenter.
 */
package com.brireno.moneyfeed.module.fragment.mine;

import com.brireno.moneyfeed.base.AppBasePresenter;

public class minePresenter extends AppBasePresenter<ImineView> implements IminePresenter {
  private static final String TAG = "minePresenter";

}
