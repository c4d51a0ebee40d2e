/*
 * View contract for the home screen; declares nothing beyond IView.
 */
package com.brireno.moneyfeed.module.fragment.home;

import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IhomeView extends IView {
	
}
