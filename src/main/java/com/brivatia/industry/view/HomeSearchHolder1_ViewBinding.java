/*
 * Fills HomeSearchHolder1's three view fields from a source view and clears them later.
 * findRequiredViewAsType fails when an id is missing or the view has another type, and unbind may
 * run only once.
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

public class HomeSearchHolder1_ViewBinding implements Unbinder {
  private HomeSearchHolder1 target;

  @UiThread
  public HomeSearchHolder1_ViewBinding(HomeSearchHolder1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail the check above, and the cleared srf makes
    // late getList callbacks return early.
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.nocontent = null;
  }
}
