/*
 * Binds IntegralexplainActivity's back, tvTitle and wv fields to views in its layout and routes
 * taps on back to onViewClicked through a DebouncingOnClickListener. The back view is kept in a
 * field of its own so that unbind can remove its listener, after which every bound field is
 * nulled.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class IntegralexplainActivity_ViewBinding implements Unbinder {
  private IntegralexplainActivity target;

  private View view2131361928;

  @UiThread
  public IntegralexplainActivity_ViewBinding(IntegralexplainActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralexplainActivity_ViewBinding(final IntegralexplainActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralexplainActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.wv = null;

    // Removing the listener stops the back view from keeping the activity reachable.
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
  }
}
