/*
 * Binds MyCommissionActivity's balance text and routes taps on the withdraw button to
 * onViewClicked. The button has no field of its own, so its view is kept in extractClickView only
 * so unbind can remove the listener; the balance field is nulled there too.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  private View extractClickView;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    target.roomMoney = Utils.findRequiredViewAsType(source, R.id.roomMoney, "field 'roomMoney'", TextView.class);
    // Found as a plain View because the activity only needs its clicks, not a field for it.
    view = Utils.findRequiredView(source, R.id.tv_extract, "method 'onViewClicked'");
    extractClickView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a quick double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomMoney = null;

    // Detaching the listener drops its reference to the activity.
    extractClickView.setOnClickListener(null);
    extractClickView = null;
  }
}
