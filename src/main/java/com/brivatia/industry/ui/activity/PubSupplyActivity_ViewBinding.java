/*
 * Connects PubSupplyActivity's annotated view fields to the views of its layout and routes clicks
 * on the back, add-picture and confirm views to its onViewClicked. The constructor does every
 * lookup, so it must run after the layout is set. unbind then clears the same fields and
 * listeners, and it can run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class PubSupplyActivity_ViewBinding implements Unbinder {
  private PubSupplyActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View backView;

  private View addpicView;

  private View confirmView;

  @UiThread
  public PubSupplyActivity_ViewBinding(PubSupplyActivity target) {
    // Looks views up under the window's decor view, which holds the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubSupplyActivity_ViewBinding(final PubSupplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the error message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etq = Utils.findRequiredViewAsType(source, R.id.etq, "field 'etq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
    target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
    addpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pictv = Utils.findRequiredViewAsType(source, R.id.pictv, "field 'pictv'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.llp = Utils.findRequiredViewAsType(source, R.id.llp, "field 'llp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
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
    PubSupplyActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.back = null;
    target.tvTitle = null;
    target.title = null;
    target.etq = null;
    target.addpic = null;
    target.pictv = null;
    target.llContainer = null;
    target.point = null;
    target.llp = null;
    target.confirm = null;

    // Removing the listeners stops the views from reaching the activity through onViewClicked.
    backView.setOnClickListener(null);
    backView = null;
    addpicView.setOnClickListener(null);
    addpicView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
