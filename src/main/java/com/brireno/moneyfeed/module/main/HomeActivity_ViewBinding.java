/*
 * Binds the home activity's pager and bottom navigation bar to an activity instance. The
 * constructor fails if either view is missing from `source`. `unbind` nulls both fields and clears
 * `target`, so a repeated call throws.
 */
package com.brireno.moneyfeed.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.moneyfeed.R.id;
import com.brireno.moneyfeed.module.widget.NoScrollViewPager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpContainerMain = Utils.findRequiredViewAsType(source, id.vp_container_main, "field 'mVpContainerMain'", NoScrollViewPager.class);
    target.mBnvMenusMain = Utils.findRequiredViewAsType(source, id.bnv_menus_main, "field 'mBnvMenusMain'", BottomNavigationView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpContainerMain = null;
    target.mBnvMenusMain = null;

    this.target = null;
  }
}
