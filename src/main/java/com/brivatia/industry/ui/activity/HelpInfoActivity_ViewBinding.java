/*
 * Looks up HelpInfoActivity's weChat text view and qrCode image view in the window's decor view,
 * or in a given source view, and assigns them to its fields; unbind sets both back to null and
 * throws IllegalStateException on a second call.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class HelpInfoActivity_ViewBinding implements Unbinder {
  private HelpInfoActivity target;

  @UiThread
  public HelpInfoActivity_ViewBinding(HelpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpInfoActivity_ViewBinding(HelpInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weChat = null;
    target.qrCode = null;
  }
}
