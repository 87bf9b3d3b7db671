/*
 * Binds AddAddressActivity's receiver, address, phone and status fields to its layout and routes
 * taps on tv_address and tv_send to its OnClick method; unbind reverses every assignment and
 * listener.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewTvAddress;

  private View viewTvSend;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.ed_receiver = Utils.findRequiredViewAsType(source, R.id.ed_receiver, "field 'ed_receiver'", EditText.class);
    // tv_address is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'OnClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    // The debouncing listener ignores further taps until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.cb_status = Utils.findRequiredViewAsType(source, R.id.cb_status, "field 'cb_status'", CheckBox.class);
    // tv_send has no field, only a listener, kept in viewTvSend so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'OnClick'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_receiver = null;
    target.tv_address = null;
    target.ed_address = null;
    target.ed_phone = null;
    target.cb_status = null;

    // Listeners capture the activity, so they are detached as well as the fields nulled; a tap on
    // a view still on screen then cannot call into the released activity.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
