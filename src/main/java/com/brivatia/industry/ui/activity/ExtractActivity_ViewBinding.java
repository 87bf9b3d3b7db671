/*
 * Connects ExtractActivity's four fields to its layout views, searching the window's decor view
 * when the one-argument constructor is used. A missing id or a wrong view type throws with the
 * quoted field description. The amount field is bound to the view with id images. unbind nulls the
 * fields and the target.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class ExtractActivity_ViewBinding implements Unbinder {
  private ExtractActivity target;

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target, View source) {
    this.target = target;

    target.roomMoney = Utils.findRequiredViewAsType(source, R.id.roomMoney, "field 'roomMoney'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.images, "field 'amount'", EditText.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", EditText.class);
    target.alipayName = Utils.findRequiredViewAsType(source, R.id.alipayName, "field 'alipayName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomMoney = null;
    target.amount = null;
    target.alipay = null;
    target.alipayName = null;
  }
}
