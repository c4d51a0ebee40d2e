/*
 * Home screen view contract that adds nothing to `IView`.
 */
package com.brireno.moneyfeed.module.main;

import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IHomeView extends IView{
}
