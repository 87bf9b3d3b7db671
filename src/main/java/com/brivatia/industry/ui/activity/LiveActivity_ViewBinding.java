/*
 * Connects LiveActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the two "more" links to LiveActivity.OnClick. The constructors do all lookups at once,
 * and unbind reverses them, clearing the fields and listeners.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.youth.banner.Banner;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View tvMore1View;
  private View tvMore2View;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type, so a layout change surfaces at
    // bind time.
    target.myRecy1 = Utils.findRequiredViewAsType(source, R.id.myRecy1, "field 'myRecy1'", RecyclerView.class);
    target.myRecy2 = Utils.findRequiredViewAsType(source, R.id.myRecy2, "field 'myRecy2'", RecyclerView.class);
    target.myRecy3 = Utils.findRequiredViewAsType(source, R.id.myRecy3, "field 'myRecy3'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'OnClick'");
    // The clicked views are kept only so unbind can detach their listeners.
    tvMore1View = view;
    // The debouncing listener drops rapid repeat clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'OnClick'");
    tvMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecy1 = null;
    target.myRecy2 = null;
    target.myRecy3 = null;
    target.banner = null;
    target.iv1 = null;
    target.iv2 = null;
    target.view = null;

    tvMore1View.setOnClickListener(null);
    tvMore1View = null;
    tvMore2View.setOnClickListener(null);
    tvMore2View = null;
  }
}
