/*
 * Binds MyActiveDelActivity's back image and five text views by id and routes clicks on the back
 * view to onViewClicked. The back view is kept in view7f0a0088 so that unbind can detach its
 * listener. unbind nulls the activity's fields and the listener, and it may be called only once.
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

public class MyActiveDelActivity_ViewBinding implements Unbinder {
  private MyActiveDelActivity target;

  /**
   * Holds the back view only so unbind can remove the click listener it was given.
   */
  private View view7f0a0088;

  @UiThread
  public MyActiveDelActivity_ViewBinding(MyActiveDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActiveDelActivity_ViewBinding(final MyActiveDelActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing, which is why
    // it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0088 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.aname = Utils.findRequiredViewAsType(source, R.id.aname, "field 'aname'", TextView.class);
    target.adate = Utils.findRequiredViewAsType(source, R.id.adate, "field 'adate'", TextView.class);
    target.aadress = Utils.findRequiredViewAsType(source, R.id.aadress, "field 'aadress'", TextView.class);
    target.aphone = Utils.findRequiredViewAsType(source, R.id.aphone, "field 'aphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActiveDelActivity target = this.target;
    // A second unbind call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.code = null;
    target.aname = null;
    target.adate = null;
    target.aadress = null;
    target.aphone = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // is released.
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
  }
}
