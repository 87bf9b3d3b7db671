/*
 * Binds ActiveDelActivity's views into its fields and routes taps on back, signup and share to its
 * onViewClicked. It follows the same pattern as the ViewPager-based binding, but here the content
 * area is a single RecyclerView, myRecy, and there is no chat input. Construction throws through
 * Utils if any listed id is absent or has the wrong type. unbind clears every bound field and the
 * three stored listener views, and it throws if it is called twice.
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
import com.wang.avi.AVLoadingIndicatorView;

public class ActiveDelActivity_ViewBinding implements Unbinder {
  private ActiveDelActivity target;

  /**
   * The three stored views exist only so unbind can detach their click listeners.
   */
  private View viewBack;

  private View viewSignup;

  private View viewShare;

  @UiThread
  public ActiveDelActivity_ViewBinding(ActiveDelActivity target) {
    // When no source view is given, lookups run from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDelActivity_ViewBinding(final ActiveDelActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is split into find and cast because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debounce ignores a repeat click until the main thread re-enables it, so double taps do
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup, "field 'signup' and method 'onViewClicked'");
    target.signup = Utils.castView(view, R.id.signup, "field 'signup'", TextView.class);
    viewSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the list view is bound for the content area, so filling it is left to the activity.
    target.myRecy = Utils.findRequiredViewAsType(source, R.id.myRecy, "field 'myRecy'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.avload, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDelActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.title = null;
    target.date = null;
    target.address = null;
    target.contact = null;
    target.pnum = null;
    target.fee = null;
    target.signup = null;
    target.pic = null;
    target.share = null;
    target.myRecy = null;
    target.loading = null;

    // Each listener captures the activity, so clearing them releases the reference held by the
    // views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignup.setOnClickListener(null);
    viewSignup = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
