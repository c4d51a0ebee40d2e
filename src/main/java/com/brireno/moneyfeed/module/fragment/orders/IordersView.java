/*
 * View contract for the orders screen; adds nothing to IView.
 */
package com.brireno.moneyfeed.module.fragment.orders;

import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IordersView extends IView {}
