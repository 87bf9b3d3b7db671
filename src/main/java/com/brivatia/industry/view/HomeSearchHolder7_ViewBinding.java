/*
 * ButterKnife-style binding for HomeSearchHolder7. The constructor finds the three required views
 * in source and assigns them to the holder's fields, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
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

public class HomeSearchHolder7_ViewBinding implements Unbinder {
  private HomeSearchHolder7 target;

  @UiThread
  public HomeSearchHolder7_ViewBinding(HomeSearchHolder7 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchHolder7 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.nocontent = null;
  }
}
