/*
 * Binds the question-posting screen's views to PubQuestionActivity. The constructor looks up two
 * text inputs and a container layout by id, and sends taps on the add-picture and send views to
 * the activity's single onClick. unbind reverses all of this and may run only once.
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

public class PubQuestionActivity_ViewBinding implements Unbinder {
  private PubQuestionActivity target;

  private View addpicView;

  private View sendView;

  @UiThread
  public PubQuestionActivity_ViewBinding(PubQuestionActivity target) {
    // Searches the whole window's decor view, so every id below must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubQuestionActivity_ViewBinding(final PubQuestionActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws IllegalStateException
    // naming this field, so the layout and the field must agree.
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addpic, "method 'onClick'");
    addpicView = view;
    // Both listeners pass the tapped view itself, so onClick must tell add-picture and send apart
    // by id. The debouncing base turns rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendView = view;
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
    PubQuestionActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_title = null;
    target.ed_desc = null;
    target.llContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    addpicView.setOnClickListener(null);
    addpicView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
