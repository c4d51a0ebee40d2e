/*
 * ButterKnife binding for OrdersFragment that fills its web view and progress bar fields from the
 * given root view, throwing when an id is absent or has the wrong class. unbind drops the target
 * reference before clearing the fields, so calling it twice hits the IllegalStateException.
 */
package com.brireno.moneyfeed.module.fragment.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.utils.X5WebView;

public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar1 = null;
  }
}
