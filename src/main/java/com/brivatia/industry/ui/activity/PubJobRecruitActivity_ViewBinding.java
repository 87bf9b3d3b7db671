/*
 * Binds PubJobRecruitActivity's annotated fields to views in its layout and routes clicks on five
 * views to onViewClicked. The constructor looks up each required view, casts it where a field
 * needs a concrete type, and installs a debouncing click listener. The views that carry listeners
 * are kept so unbind can detach them. unbind clears the activity's fields and these listeners, and
 * it works only once, because a second call finds target null and throws.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class PubJobRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as already cleared.
   */
  private PubJobRecruitActivity target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View tvSalaryView;
  private View tvAddressView;
  private View backView;
  private View addpicView;
  private View tvSendView;

  @UiThread
  public PubJobRecruitActivity_ViewBinding(PubJobRecruitActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubJobRecruitActivity_ViewBinding(final PubJobRecruitActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a view missing from the layout makes binding fail instead of
    // leaving the field null.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tv_salary' and method 'onViewClicked'");
    target.tv_salary = Utils.castView(view, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    tvSalaryView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.etq = Utils.findRequiredViewAsType(source, R.id.etq, "field 'etq'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    // back, addpic and tv_send have no field in the activity and get only a click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpic, "method 'onViewClicked'");
    addpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubJobRecruitActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the layout after unbinding.
    target.llContainer = null;
    target.tv_salary = null;
    target.tv_address = null;
    target.company = null;
    target.etq = null;
    target.phone = null;
    target.position = null;
    target.wechat = null;

    tvSalaryView.setOnClickListener(null);
    tvSalaryView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    addpicView.setOnClickListener(null);
    addpicView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
