/*
 * Connects MyintegralActivity's annotated fields to views found by id and gives back, detail,
 * charge and explian each a debouncing listener that calls onViewClicked with the tapped view. The
 * four clickable views are also kept in fields of their own so that unbind can detach their
 * listeners after nulling the activity's fields. tvTitle and amount are bound with no listener.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class MyintegralActivity_ViewBinding implements Unbinder {
  private MyintegralActivity target;

  private View backView;

  /**
   * Each of these fields is written once in the constructor and read only by unbind, which
   * detaches the listener and nulls the field.
   */
  private View detailView;

  private View chargeView;

  private View explianView;

  @UiThread
  public MyintegralActivity_ViewBinding(MyintegralActivity target) {
    // With no source given, every view is looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyintegralActivity_ViewBinding(final MyintegralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view p0 through is what lets onViewClicked switch on its id to choose
        // between finishing and opening a screen.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClicked'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explian, "field 'explian' and method 'onViewClicked'");
    target.explian = Utils.castView(view, R.id.explian, "field 'explian'", TextView.class);
    explianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // amount only receives text from OnSuccess, so it is bound without a listener.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyintegralActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call and stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.detail = null;
    target.charge = null;
    target.explian = null;
    target.amount = null;

    // Each listener is set to null before its view field is dropped, so a later tap on these views
    // calls nothing.
    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    explianView.setOnClickListener(null);
    explianView = null;
  }
}
