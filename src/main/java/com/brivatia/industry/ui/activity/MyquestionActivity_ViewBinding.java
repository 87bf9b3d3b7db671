/*
 * Connects MyquestionActivity's view fields to the layout's views by id and sends back-view taps
 * to onViewClicked. unbind clears those fields and the listener. Required lookups throw when a
 * view is absent or has the wrong type, so a layout without any of these ids fails while binding.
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

public class MyquestionActivity_ViewBinding implements Unbinder {
  private MyquestionActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131361928;

  @UiThread
  public MyquestionActivity_ViewBinding(MyquestionActivity target) {
    // Uses the decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyquestionActivity_ViewBinding(final MyquestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361928 = view;
    // Taps that arrive too soon after the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyquestionActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.rv = null;
    target.srf = null;
    target.nocontent = null;

    // Removing the listener keeps a later tap from reaching the released activity.
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
  }
}
