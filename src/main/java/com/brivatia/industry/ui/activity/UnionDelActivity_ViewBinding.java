/*
 * Butter Knife binding for UnionDelActivity. It finds the back button, title view and WebView in
 * the activity's view tree and assigns them to its fields. A tap on back calls onViewClicked,
 * which finishes the activity. unbind nulls the three fields and removes the click listener, and a
 * second unbind throws.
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

public class UnionDelActivity_ViewBinding implements Unbinder {
  private UnionDelActivity target;

  private View backView;

  @UiThread
  public UnionDelActivity_ViewBinding(UnionDelActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionDelActivity_ViewBinding(final UnionDelActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeated taps in quick succession reach onViewClicked only once.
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
    UnionDelActivity target = this.target;
    // Clearing target first means any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.wv = null;

    // Detaching the listener releases the captured activity reference held by the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
