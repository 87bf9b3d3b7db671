/*
 * Sends taps on SettingActivity's profile and binding rows to its onViewClicked, and removes those
 * listeners on unbind. No view fields are assigned on the activity, so unbind only clears its own
 * target and the two stored views.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Both click views are kept only so unbind can detach their listeners.
   */
  private View personClickView;
  private View bindClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so both row ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Neither row is a field on the activity, so the description names the handler method for
    // lookup errors.
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    personClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "method 'onViewClicked'");
    bindClickView = view;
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
    // Unlike the other bindings, this checks and clears the field directly; a second unbind still
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    personClickView.setOnClickListener(null);
    personClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
  }
}
