/*
 * Connects WxOrPhoneActivity to its layout. The constructor looks up six TextViews by id in the
 * given root view, stores them in the activity's fields, and gives four of them click listeners
 * that forward to target.onClick. unbind reverses this by clearing those fields and listeners. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set, or the required-view lookups fail.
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

public class WxOrPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private WxOrPhoneActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are nulled.
   */
  private View view2131362872;

  private View view2131362940;

  private View view2131362873;

  private View view2131362941;

  @UiThread
  public WxOrPhoneActivity_ViewBinding(WxOrPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxOrPhoneActivity_ViewBinding(final WxOrPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wxName = Utils.findRequiredViewAsType(source, R.id.tv_wxName, "field 'tv_wxName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sexy1, "field 'tv_sexy1' and method 'onClick'");
    target.tv_sexy1 = Utils.castView(view, R.id.tv_sexy1, "field 'tv_sexy1'", TextView.class);
    view2131362940 = view;
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap does not run
    // onClick twice and open two dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sexy2, "field 'tv_sexy2' and method 'onClick'");
    target.tv_sexy2 = Utils.castView(view, R.id.tv_sexy2, "field 'tv_sexy2'", TextView.class);
    view2131362941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd1, "field 'tv_bd1' and method 'onClick'");
    target.tv_bd1 = Utils.castView(view, R.id.tv_bd1, "field 'tv_bd1'", TextView.class);
    view2131362872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd2, "field 'tv_bd2' and method 'onClick'");
    target.tv_bd2 = Utils.castView(view, R.id.tv_bd2, "field 'tv_bd2'", TextView.class);
    view2131362873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxOrPhoneActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wxName = null;
    target.tv_phone = null;
    target.tv_sexy1 = null;
    target.tv_sexy2 = null;
    target.tv_bd1 = null;
    target.tv_bd2 = null;

    // Removing the listeners stops clicks from reaching the activity once the bindings are
    // cleared.
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362941.setOnClickListener(null);
    view2131362941 = null;
    view2131362872.setOnClickListener(null);
    view2131362872 = null;
    view2131362873.setOnClickListener(null);
    view2131362873 = null;
  }
}
