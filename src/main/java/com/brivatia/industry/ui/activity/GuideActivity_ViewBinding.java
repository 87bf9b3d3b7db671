/*
 * Connects GuideActivity's banner and enter fields to views in its layout and routes clicks on
 * enter to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * releases both fields and the click listener, and may run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View enterView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A missing view with either id makes these lookups throw, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    enterView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not open LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.enter = null;

    enterView.setOnClickListener(null);
    enterView = null;
  }
}
