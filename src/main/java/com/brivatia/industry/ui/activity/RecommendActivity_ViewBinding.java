/*
 * Attaches RecommendActivity's QR image view and sends taps on the share view to its no-argument
 * onViewClicked. unbind clears both and may run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View shareClickView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // The decor view is the lookup root, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // The share view is not stored on the activity, only clicked through, so the description names
    // the method rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
