/*
 * Binds ActiveJoinActivity's form fields and routes taps on back and commit to its onViewClicked.
 * The constructor finds each id under the source view, by default the window's decor view, and
 * throws through Utils if one is missing or has the wrong type. unbind nulls every bound field and
 * detaches both listeners, and it may run only once.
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

public class ActiveJoinActivity_ViewBinding implements Unbinder {
  private ActiveJoinActivity target;

  /**
   * Retained only so unbind can detach the back button's listener.
   */
  private View viewBack;

  /**
   * Retained only so unbind can detach the commit button's listener.
   */
  private View viewCommit;

  @UiThread
  public ActiveJoinActivity_ViewBinding(ActiveJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveJoinActivity_ViewBinding(final ActiveJoinActivity target, View source) {
    this.target = target;

    View view;
    // Both this view and commit go through findRequiredView so the same reference can be cast into
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener lets one tap through and ignores repeats until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // card is bound here even though the activity's submit path never reads it.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", EditText.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveJoinActivity target = this.target;
    // Unbinding twice throws instead of dereferencing the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.name = null;
    target.card = null;
    target.phone = null;
    target.company = null;
    target.position = null;
    target.fee = null;
    target.commit = null;

    // The listeners capture target, so clearing them lets the activity be collected.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
