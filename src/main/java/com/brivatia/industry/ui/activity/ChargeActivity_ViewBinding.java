/*
 * Butter Knife binding for ChargeActivity. It looks up each annotated view and assigns it to the
 * activity's fields. It routes back and charge clicks to onViewClicked, and every tier button's
 * check changes to ocheck. The views that received listeners are kept in this object's own fields
 * so unbind can detach them after the activity's references are nulled. unbind may run once; a
 * second call throws.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  /**
   * Each of these fields keeps the view that received a listener, so unbind can remove that
   * listener after target's fields are cleared.
   */
  private View backView;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View rb4View;

  private View rb5View;

  private View rb6View;

  private View chargeView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Binds against the whole decor view, so every id below must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description names both the field and the
    // method it would have served, so the error points to the binding at fault.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched. This keeps a fast double tap from running onViewClicked twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'ocheck'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'ocheck'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'ocheck'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
    rb3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    // rg1 and rg2 are only assigned to fields. ocheck clears them through check(-1), and no
    // listener is set on them here.
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'ocheck'");
    target.rb4 = Utils.castView(view, R.id.rb4, "field 'rb4'", RadioButton.class);
    rb4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb5, "field 'rb5' and method 'ocheck'");
    target.rb5 = Utils.castView(view, R.id.rb5, "field 'rb5'", RadioButton.class);
    rb5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb6, "field 'rb6' and method 'ocheck'");
    target.rb6 = Utils.castView(view, R.id.rb6, "field 'rb6'", RadioButton.class);
    rb6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.ocheck(button, checked);
      }
    });
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    // This sets the activity's field for the screen's charge button, not the button inside the
    // payment dialog.
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClicked'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    chargeView = view;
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
    ChargeActivity target = this.target;
    // target is the marker for whether bindings are live. It is nulled before any other clearing,
    // so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first. The listeners are then removed through this
    // object's own copies of the views.
    target.back = null;
    target.tvTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg1 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rg2 = null;
    target.charge = null;

    // Removing each listener stops later clicks or check changes from reaching an activity that
    // has already been unbound.
    backView.setOnClickListener(null);
    backView = null;
    ((CompoundButton) rb1View).setOnCheckedChangeListener(null);
    rb1View = null;
    ((CompoundButton) rb2View).setOnCheckedChangeListener(null);
    rb2View = null;
    ((CompoundButton) rb3View).setOnCheckedChangeListener(null);
    rb3View = null;
    ((CompoundButton) rb4View).setOnCheckedChangeListener(null);
    rb4View = null;
    ((CompoundButton) rb5View).setOnCheckedChangeListener(null);
    rb5View = null;
    ((CompoundButton) rb6View).setOnCheckedChangeListener(null);
    rb6View = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
