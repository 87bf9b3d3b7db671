/*
 * Binds the three view fields of MyCollectHolder3 from a root view and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.brivatia.industry.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectHolder3_ViewBinding implements Unbinder {
  private MyCollectHolder3 target;

  @UiThread
  public MyCollectHolder3_ViewBinding(MyCollectHolder3 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectHolder3 target = this.target;
    // unbind may run only once, because target is set to null on the first call and a second call
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.nocontent = null;
  }
}
