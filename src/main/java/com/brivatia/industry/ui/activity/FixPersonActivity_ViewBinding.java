/*
 * Wires FixPersonActivity to its layout. The constructor finds each required view under the source
 * root, stores it in the activity's fields, and routes clicks on head, ll1, ll2, ll3 and
 * ll_address to onViewClicked through debouncing listeners. The clickable views are also kept here
 * so that unbind can remove their listeners and null the activity's fields, which it may do only
 * once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class FixPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private FixPersonActivity target;

  /**
   * Kept only so unbind can detach listeners; the activity's own field for the view is nulled
   * separately.
   */
  private View headClickView;
  private View ll2ClickView;
  private View ll3ClickView;
  private View ll1ClickView;
  private View addressClickView;

  @UiThread
  public FixPersonActivity_ViewBinding(FixPersonActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixPersonActivity_ViewBinding(final FixPersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description names both the field and the
    // click method for the error message.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    headClickView = view;
    // The debouncing listener drops clicks that come before the one being handled has been posted
    // through, so a double tap opens a picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sexy = Utils.findRequiredViewAsType(source, R.id.sexy, "field 'sexy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ed_mail = Utils.findRequiredViewAsType(source, R.id.ed_mail, "field 'ed_mail'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.ed_position = Utils.findRequiredViewAsType(source, R.id.ed_position, "field 'ed_position'", EditText.class);
    target.ed_company = Utils.findRequiredViewAsType(source, R.id.ed_company, "field 'ed_company'", EditText.class);
    // ll_address has no field in the activity, so only its click is bound here.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressClickView = view;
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
    FixPersonActivity target = this.target;
    // A second unbind throws instead of failing partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.sexy = null;
    target.ll2 = null;
    target.birth = null;
    target.ll3 = null;
    target.ll1 = null;
    target.tv_phone = null;
    target.ed_mail = null;
    target.tv_area = null;
    target.ed_position = null;
    target.ed_company = null;

    // Listeners are removed so the views no longer keep the activity reachable through these
    // anonymous classes.
    headClickView.setOnClickListener(null);
    headClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
