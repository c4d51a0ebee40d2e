/*
 * Presenter for OrdersFragment; adds only a log tag to AppBasePresenter's behaviour.
 */
package com.brireno.moneyfeed.module.fragment.orders;

import com.brireno.moneyfeed.base.AppBasePresenter;

public class ordersPresenter extends AppBasePresenter<IordersView> implements IordersPresenter {
  private static final String TAG = "ordersPresenter";

}
