/*
 * Connects MyclassActivity's annotated fields to views found by id and sends taps on the back view
 * to onViewClicked through a debouncing listener. unbind nulls those fields and the back listener,
 * after which the activity's null check on srf makes late replies return early.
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

public class MyclassActivity_ViewBinding implements Unbinder {
  private MyclassActivity target;

  private View backView;

  @UiThread
  public MyclassActivity_ViewBinding(MyclassActivity target) {
    // With no source given, the views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyclassActivity_ViewBinding(final MyclassActivity target, View source) {
    this.target = target;

    View view;
    // The back view is kept in backView only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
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
    MyclassActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.rv = null;
    target.srf = null;
    target.nocontent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
