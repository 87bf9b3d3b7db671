/*
 * Binds EditPubActivity's ed_desc and llContainer to views in its layout and sends taps on addpic
 * and tv_send to onViewClicked; neither click view has a field, so both are kept here for unbind.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class EditPubActivity_ViewBinding implements Unbinder {
  private EditPubActivity target;

  /**
   * Held so unbind can remove the listeners.
   */
  private View addpicClickView;
  private View sendClickView;

  @UiThread
  public EditPubActivity_ViewBinding(EditPubActivity target) {
    // Searches the window's decor view, so the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPubActivity_ViewBinding(final EditPubActivity target, View source) {
    this.target = target;

    View view;
    target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addpic, "method 'onViewClicked'");
    addpicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    sendClickView = view;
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
    EditPubActivity target = this.target;
    // Throws on a second call, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_desc = null;
    target.llContainer = null;

    // The listeners capture the activity, so they are removed along with the fields.
    addpicClickView.setOnClickListener(null);
    addpicClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
