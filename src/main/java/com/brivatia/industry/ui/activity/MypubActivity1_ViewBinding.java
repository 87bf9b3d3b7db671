/*
 * Fills MypubActivity1's tab and vp fields from a view tree and clears them again in unbind.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.google.android.material.tabs.TabLayout;

public class MypubActivity1_ViewBinding implements Unbinder {
  private MypubActivity1 target;

  @UiThread
  public MypubActivity1_ViewBinding(MypubActivity1 target) {
    // With no source view given, the activity's decor view is searched, so both ids must be
    // present in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MypubActivity1_ViewBinding(MypubActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TabLayout, so a
    // layout mismatch shows up at bind time.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MypubActivity1 target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
