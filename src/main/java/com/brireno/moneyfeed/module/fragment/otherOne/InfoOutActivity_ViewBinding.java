/*
 * ButterKnife binding for InfoOutActivity. The constructor fills the progress bar, web view, close
 * icon and title fields from source, and wires a click on the close icon to onViewClicked. The
 * close view is kept so that unbind can remove its listener after clearing the target's fields.
 * The target reference is cleared last, and a second unbind throws.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.utils.X5WebView;

public class InfoOutActivity_ViewBinding<T extends InfoOutActivity> implements Unbinder {
  protected T target;

  private View ivClosedView;

  @UiThread
  public InfoOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    View view;
    // The description names both the field and the click method, so a missing iv_closed reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_closed, "field 'mIvClosed' and method 'onViewClicked'");
    target.mIvClosed = Utils.castView(view, R.id.iv_closed, "field 'mIvClosed'", ImageView.class);
    ivClosedView = view;
    // The debouncing listener drops further clicks until a post back to the main thread re-enables
    // it, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar1 = null;
    target.mWebView = null;
    target.mIvClosed = null;
    target.mTvTitle = null;

    // Without this the view would keep calling onViewClicked on a target that is no longer bound.
    ivClosedView.setOnClickListener(null);
    ivClosedView = null;

    this.target = null;
  }
}
