/*
 * View contract for the mine screen; adds nothing to IView.
 */
package com.brireno.moneyfeed.module.fragment.mine;

import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface ImineView extends IView {}
