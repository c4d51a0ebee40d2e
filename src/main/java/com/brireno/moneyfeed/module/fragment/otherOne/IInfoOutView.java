/*
 * View contract that InfoOutActivity implements; it declares nothing beyond IView.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IInfoOutView extends IView {
}
