/*
 * Wires FixPhoneActivity to its layout. The constructor assigns back, tvTitle, etno, etcode,
 * gtcode and confirm, and sends clicks on back, gtcode and confirm to onViewClicked through
 * debouncing listeners. unbind nulls the fields, detaches those listeners and clears target, so a
 * second call throws.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class FixPhoneActivity_ViewBinding implements Unbinder {
  private FixPhoneActivity target;

  /**
   * The three clickable views, kept so unbind can detach their listeners.
   */
  private View backClickView;
  private View gtcodeClickView;
  private View confirmClickView;

  @UiThread
  public FixPhoneActivity_ViewBinding(FixPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixPhoneActivity_ViewBinding(final FixPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Debounced, so a quick double tap on confirm or gtcode reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etno = Utils.findRequiredViewAsType(source, R.id.etno, "field 'etno'", EditText.class);
    target.etcode = Utils.findRequiredViewAsType(source, R.id.etcode, "field 'etcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gtcode, "field 'gtcode' and method 'onViewClicked'");
    target.gtcode = Utils.castView(view, R.id.gtcode, "field 'gtcode'", TextView.class);
    gtcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClickView = view;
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
    FixPhoneActivity target = this.target;
    // Null target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.etno = null;
    target.etcode = null;
    target.gtcode = null;
    target.confirm = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    gtcodeClickView.setOnClickListener(null);
    gtcodeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
