/*
 * Wires the activity's bound view fields and its onClick handler to views in the inflated layout,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * the lookup root. Each required lookup fails with an exception if the id is missing or the view
 * has a different type. Both tv_send and tv_Address forward debounced clicks to onClick, which
 * tells them apart by view id; unbind may run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderConfirmActivity target;

  private View viewTvSend;

  private View viewTvAddress;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tvOriginalprice, "field 'tvOriginalprice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_freeAdmission = Utils.findRequiredViewAsType(source, R.id.tv_freeAdmission, "field 'tv_freeAdmission'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
    target.iv_Address = Utils.findRequiredViewAsType(source, R.id.iv_Address, "field 'iv_Address'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    // tv_send is both a bound field and a click source, so the raw view is kept for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewTvSend = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from opening the order dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_Address has no field in the activity; only its click is bound, so the view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_Address, "method 'onClick'");
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tvOriginalprice = null;
    target.tvPrice = null;
    target.tv_all = null;
    target.tv_freeAdmission = null;
    target.tv_m = null;
    target.tv_point = null;
    target.tv_integral = null;
    target.rmb = null;
    target.iv_Address = null;
    target.tv_name1 = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rl_address = null;
    target.tv_send = null;

    // Removes the listeners so the views no longer hold references to the cleared binding.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
  }
}
