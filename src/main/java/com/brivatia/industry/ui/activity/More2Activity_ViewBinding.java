/*
 * Binds More2Activity's TabLayout, RecyclerView and empty-state ImageView by id from a root view,
 * and clears them on unbind. The single-argument constructor takes the window's decor view as that
 * root, so it can only find views after the content view is set. Each required lookup throws if
 * the id is absent or the view has a different type.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.google.android.material.tabs.TabLayout;

public class More2Activity_ViewBinding implements Unbinder {
  private More2Activity target;

  @UiThread
  public More2Activity_ViewBinding(More2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public More2Activity_ViewBinding(More2Activity target, View source) {
    this.target = target;

    target.tabl = Utils.findRequiredViewAsType(source, R.id.tabl, "field 'tabl'", TabLayout.class);
    target.myRecy3 = Utils.findRequiredViewAsType(source, R.id.myRecy3, "field 'myRecy3'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    More2Activity target = this.target;
    // unbind works once; a second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabl = null;
    target.myRecy3 = null;
    target.iv = null;
  }
}
