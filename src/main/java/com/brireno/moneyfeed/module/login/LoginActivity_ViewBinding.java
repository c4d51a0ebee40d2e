/*
 * Binds the login activity's widgets and click handlers to an activity instance. The constructor
 * looks up each required view in `source` and stores it in the activity's fields. Four clickable
 * views get debounced listeners, and each listener forwards to the single `onViewClicked` handler.
 * The binder also keeps its own references to those four views so that `unbind` can detach their
 * listeners. `unbind` clears every field it set, and calling it a second time throws.
 */
package com.brireno.moneyfeed.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.moneyfeed.R.id;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that `unbind` can remove this view's click listener; the other three `m...View`
   * fields serve the same purpose.
   */
  private View mBtToMainView;

  private View mBtnGetCodeView;

  private View mTv02View;

  private View mTv04View;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails if `bt_toMain` is absent from `source`. The quoted description
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, id.bt_toMain, "field 'mBtToMain' and method 'onViewClicked'");
    target.mBtToMain = Utils.castView(view, id.bt_toMain, "field 'mBtToMain'", Button.class);
    mBtToMainView = view;
    // A debouncing listener ignores rapid repeat taps. All four clickable views call the same
    // `onViewClicked`, so that method has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, id.btn_get_code, "field 'btnGetCode'", Button.class);
    mBtnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, id.edit_code, "field 'editCode'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, id.checkbox, "field 'checkbox'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, id.toolbar, "field 'toolbar'", Toolbar.class);
    // `tv02` and `tv04` are bound for clicks only; the activity has no field for either of them.
    view = Utils.findRequiredView(source, id.tv02, "method 'onViewClicked'");
    mTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv04, "method 'onViewClicked'");
    mTv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // `target` doubles as the "still bound" flag, so a second `unbind` throws instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtToMain = null;
    target.btnGetCode = null;
    target.editPhone = null;
    target.editCode = null;
    target.checkbox = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, and with
    // them the views' link to it.
    mBtToMainView.setOnClickListener(null);
    mBtToMainView = null;
    mBtnGetCodeView.setOnClickListener(null);
    mBtnGetCodeView = null;
    mTv02View.setOnClickListener(null);
    mTv02View = null;
    mTv04View.setOnClickListener(null);
    mTv04View = null;

    this.target = null;
  }
}
