/*
 * Binds MyActivesActivity's back button, title, empty-state image, list and refresh layout, and
 * routes taps on the back button to onViewClicked. unbind clears every field and detaches the
 * click listener, after which the binding can't be used again.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyActivesActivity_ViewBinding implements Unbinder {
  private MyActivesActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backView;

  @UiThread
  public MyActivesActivity_ViewBinding(MyActivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivesActivity_ViewBinding(final MyActivesActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same instance serves both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so one double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.nocontent = null;
    target.rv = null;
    target.srf = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
