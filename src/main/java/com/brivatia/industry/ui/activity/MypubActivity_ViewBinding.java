/*
 * Connects MypubActivity's view fields to the views in its layout by id and sends taps on the back
 * view to onViewClicked. unbind undoes all of this. The required lookups throw if a view is
 * missing or has the wrong type.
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

public class MypubActivity_ViewBinding implements Unbinder {
  private MypubActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131361928;

  @UiThread
  public MypubActivity_ViewBinding(MypubActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MypubActivity_ViewBinding(final MypubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361928 = view;
    // A debouncing listener drops a tap that comes too soon after the previous one.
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
    MypubActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.rv = null;
    target.srf = null;
    target.nocontent = null;

    // Detaching the listener stops a later tap from calling into the released activity.
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
  }
}
