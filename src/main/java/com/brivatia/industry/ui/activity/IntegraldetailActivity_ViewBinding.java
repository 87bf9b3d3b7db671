/*
 * Binds IntegraldetailActivity's rv and srf fields to views in its layout and nulls them again on
 * unbind; neither has a click handler, so no listeners are set.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegraldetailActivity_ViewBinding implements Unbinder {
  private IntegraldetailActivity target;

  @UiThread
  public IntegraldetailActivity_ViewBinding(IntegraldetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegraldetailActivity_ViewBinding(IntegraldetailActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegraldetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
  }
}
