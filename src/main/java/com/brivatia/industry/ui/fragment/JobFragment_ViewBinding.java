/*
 * Binds JobFragment's list, refresh layout and empty-state image from its view, and nulls them
 * again on unbind. Once unbound, JobFragment's reply callbacks find srf null and return early. A
 * second unbind throws.
 */
package com.brivatia.industry.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // JobFragment calls unbind once, from onDestroyView, which this guard depends on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
    target.nocontent = null;
  }
}
