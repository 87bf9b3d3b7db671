/*
 * Butter Knife binding for CashActivity. It finds birth and tv_send in the given view, or in the
 * window's decor view, and assigns them to the activity's fields. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // This one-argument form binds against the whole window, so both ids must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birth = null;
    target.tv_send = null;
  }
}
