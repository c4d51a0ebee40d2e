/*
 * Connects LocalHomeFragment's fields to the views of its layout and sends taps on twelve of them
 * to the fragment's onViewClicked, then undoes all of it in unbind. Each tappable view is also
 * kept in a field here so that unbind can remove its listener; views that are only displayed go to
 * the target and are not kept. The constructor needs the inflated layout and runs on the UI
 * thread. unbind may run once, and afterwards every bound field of the target is null.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.moneyfeed.R.id;
import com.gongwen.marqueen.SimpleMarqueeView;

public class LocalHomeFragment_ViewBinding<T extends LocalHomeFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can take the click listener off this view; each View field below does the
   * same for one tappable view.
   */
  private View tvLiao1View;

  private View tvLiao2View;

  private View tvLiao3View;

  private View tvPriceView;

  private View tvMenu0View;

  private View tvMenu1View;

  private View tvMenu2View;

  private View tvMenu3View;

  private View tvMenu4View;

  private View tvShopView;

  private View ivBuyView;

  private View ivMsgView;

  /**
   * Every view here is required: a missing id or a view of another type throws at once, so the
   * layout and the fragment's fields must agree.
   */
  @UiThread
  public LocalHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each tappable view: found once, cast into the target field, stored here, then
    // given its listener.
    View view;
    // The description names both the field and onViewClicked, so a failure message tells which
    // binding needed the view.
    view = Utils.findRequiredView(source, id.tv_liao1, "field 'mTvLiao1' and method 'onViewClicked'");
    target.mTvLiao1 = Utils.castView(view, id.tv_liao1, "field 'mTvLiao1'", TextView.class);
    tvLiao1View = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All tappable views share this one handler; the fragment tells them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // tv_liao2 and tv_liao3 repeat the pattern, each with its own stored view.
    view = Utils.findRequiredView(source, id.tv_liao2, "field 'mTvLiao2' and method 'onViewClicked'");
    target.mTvLiao2 = Utils.castView(view, id.tv_liao2, "field 'mTvLiao2'", TextView.class);
    tvLiao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv_liao3, "field 'mTvLiao3' and method 'onViewClicked'");
    target.mTvLiao3 = Utils.castView(view, id.tv_liao3, "field 'mTvLiao3'", TextView.class);
    tvLiao3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: assigned straight to the target, with no listener and no field here.
    target.mMvTv = Utils.findRequiredViewAsType(source, id.mv_tv, "field 'mMvTv'", SimpleMarqueeView.class);
    target.mMvHykx = Utils.findRequiredViewAsType(source, id.mv_hykx, "field 'mMvHykx'", SimpleMarqueeView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, id.tv_date, "field 'mTvDate'", TextView.class);
    // The price text is tappable, unlike the type and date texts before it.
    view = Utils.findRequiredView(source, id.tv_price, "field 'mTvPrice' and method 'onViewClicked'");
    target.mTvPrice = Utils.castView(view, id.tv_price, "field 'mTvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address text is only displayed.
    target.mTvAddress = Utils.findRequiredViewAsType(source, id.tv_address, "field 'mTvAddress'", TextView.class);
    // The five menu entries, tv_menu0 to tv_menu4, follow the same pattern, each with its own
    // stored view.
    view = Utils.findRequiredView(source, id.tv_menu0, "field 'mTvMenu0' and method 'onViewClicked'");
    target.mTvMenu0 = Utils.castView(view, id.tv_menu0, "field 'mTvMenu0'", TextView.class);
    tvMenu0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv_menu1, "field 'mTvMenu1' and method 'onViewClicked'");
    target.mTvMenu1 = Utils.castView(view, id.tv_menu1, "field 'mTvMenu1'", TextView.class);
    tvMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv_menu2, "field 'mTvMenu2' and method 'onViewClicked'");
    target.mTvMenu2 = Utils.castView(view, id.tv_menu2, "field 'mTvMenu2'", TextView.class);
    tvMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv_menu3, "field 'mTvMenu3' and method 'onViewClicked'");
    target.mTvMenu3 = Utils.castView(view, id.tv_menu3, "field 'mTvMenu3'", TextView.class);
    tvMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.tv_menu4, "field 'mTvMenu4' and method 'onViewClicked'");
    target.mTvMenu4 = Utils.castView(view, id.tv_menu4, "field 'mTvMenu4'", TextView.class);
    tvMenu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    // The shop text is tappable; the price unit text before it is not.
    view = Utils.findRequiredView(source, id.tv_shop, "field 'mTvShop' and method 'onViewClicked'");
    target.mTvShop = Utils.castView(view, id.tv_shop, "field 'mTvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner container and the data list are only assigned here.
    target.mRlBanner1 = Utils.findRequiredViewAsType(source, id.rl_banner1, "field 'mRlBanner1'", RelativeLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, id.rv_data, "field 'mRvData'", RecyclerView.class);
    // The two image buttons complete the tappable set, twelve views with listeners in all.
    view = Utils.findRequiredView(source, id.iv_buy, "field 'mIvBuy' and method 'onViewClicked'");
    target.mIvBuy = Utils.castView(view, id.iv_buy, "field 'mIvBuy'", ImageView.class);
    ivBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once: it first clears the target's fields, then takes the listeners off the
   * stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the old view tree; using these fields
    // afterwards throws NullPointerException.
    target.mTvLiao1 = null;
    target.mTvLiao2 = null;
    target.mTvLiao3 = null;
    target.mMvTv = null;
    target.mMvHykx = null;
    target.mTvType = null;
    target.mTvDate = null;
    target.mTvPrice = null;
    target.mTvAddress = null;
    target.mTvMenu0 = null;
    target.mTvMenu1 = null;
    target.mTvMenu2 = null;
    target.mTvMenu3 = null;
    target.mTvMenu4 = null;
    target.mTvPriceUnit = null;
    target.mTvShop = null;
    target.mRlBanner1 = null;
    target.mRvData = null;
    target.mIvBuy = null;
    target.mIvMsg = null;

    // Removing each listener drops the anonymous listener's hold on the target, and then the
    // stored view itself is released.
    tvLiao1View.setOnClickListener(null);
    tvLiao1View = null;
    tvLiao2View.setOnClickListener(null);
    tvLiao2View = null;
    tvLiao3View.setOnClickListener(null);
    tvLiao3View = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvMenu0View.setOnClickListener(null);
    tvMenu0View = null;
    tvMenu1View.setOnClickListener(null);
    tvMenu1View = null;
    tvMenu2View.setOnClickListener(null);
    tvMenu2View = null;
    tvMenu3View.setOnClickListener(null);
    tvMenu3View = null;
    tvMenu4View.setOnClickListener(null);
    tvMenu4View = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    ivBuyView.setOnClickListener(null);
    ivBuyView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
  }
}
