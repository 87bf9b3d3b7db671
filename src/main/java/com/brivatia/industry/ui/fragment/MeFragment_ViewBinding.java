/*
 * Wires MeFragment's views. Each clickable view is looked up by id and, where the fragment
 * declares a field, stored there with its type checked. Every one of the nineteen clickable views
 * forwards its clicks through a debouncing listener to the single target.onViewClicked handler,
 * which must branch on the clicked view's id. The private view fields keep the clicked views so
 * unbind can detach their listeners, including views the fragment holds no field for. Binding
 * happens in the constructor; unbind clears fragment fields and listeners and must not be called
 * twice.
 */
package com.brivatia.industry.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * One field per clickable view, kept only so unbind can reach its listener. For click-only views
   * such as Live, ll8, ll9 or the order labels, these are the binding's only references.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewLive;

  private View viewHelpInfo;

  private View viewLl4;

  private View viewLl5;

  private View viewLl6;

  private View viewLl7;

  private View viewLl8;

  private View viewLl10;

  private View viewLl9;

  private View viewTvOrder1;

  private View viewTvOrder2;

  private View viewTvOrder3;

  private View viewTvOrder4;

  private View viewTvOrder5;

  private View viewL20;

  private View viewL21;

  /**
   * Every view bound here is required. A missing id or a wrong type throws while binding, before
   * any later view is looked up.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    // castView checks the same view against TextView. ll1 to ll3 are TextViews, while ll4 to ll7
    // and ll10 are LinearLayouts.
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", TextView.class);
    // Remembered so that unbind can later remove this listener.
    viewLl1 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the shared handler can tell the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", TextView.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", TextView.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Live and HelpInfo get a click listener but no fragment field, so lookup uses
    // findRequiredView alone, with no cast.
    view = Utils.findRequiredView(source, R.id.Live, "method 'onViewClicked'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.HelpInfo, "method 'onViewClicked'");
    viewHelpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From ll4 on, the field type is LinearLayout; castView throws if the layout declares another
    // type.
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    viewLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll5, "field 'll5'", LinearLayout.class);
    viewLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6, "field 'll6' and method 'onViewClicked'");
    target.ll6 = Utils.castView(view, R.id.ll6, "field 'll6'", LinearLayout.class);
    viewLl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll7, "field 'll7' and method 'onViewClicked'");
    target.ll7 = Utils.castView(view, R.id.ll7, "field 'll7'", LinearLayout.class);
    viewLl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll8 is click-only, unlike ll7 before it and ll10 after it.
    view = Utils.findRequiredView(source, R.id.ll8, "method 'onViewClicked'");
    viewLl8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll10 keeps a LinearLayout field, while ll9, bound next, is click-only.
    view = Utils.findRequiredView(source, R.id.ll10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = Utils.castView(view, R.id.ll10, "field 'll10'", LinearLayout.class);
    viewLl10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll9, "method 'onViewClicked'");
    viewLl9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five order labels are click-only. All of them reach the same handler, which has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_Order1, "method 'onViewClicked'");
    viewTvOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Order2, "method 'onViewClicked'");
    viewTvOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Order3, "method 'onViewClicked'");
    viewTvOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Order4, "method 'onViewClicked'");
    viewTvOrder4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Order5, "method 'onViewClicked'");
    viewTvOrder5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // l20 and l21 are the last clickable views bound. Like the order labels, they have no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.l20, "method 'onViewClicked'");
    viewL20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l21, "method 'onViewClicked'");
    viewL21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get fields but no click listener, so unbind only nulls them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are cleared. Code that reads them after unbind sees null.
    target.name = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.head = null;
    target.tvTitle = null;
    target.back = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll10 = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment through the captured target.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewHelpInfo.setOnClickListener(null);
    viewHelpInfo = null;
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewLl5.setOnClickListener(null);
    viewLl5 = null;
    viewLl6.setOnClickListener(null);
    viewLl6 = null;
    viewLl7.setOnClickListener(null);
    viewLl7 = null;
    viewLl8.setOnClickListener(null);
    viewLl8 = null;
    viewLl10.setOnClickListener(null);
    viewLl10 = null;
    viewLl9.setOnClickListener(null);
    viewLl9 = null;
    viewTvOrder1.setOnClickListener(null);
    viewTvOrder1 = null;
    viewTvOrder2.setOnClickListener(null);
    viewTvOrder2 = null;
    viewTvOrder3.setOnClickListener(null);
    viewTvOrder3 = null;
    viewTvOrder4.setOnClickListener(null);
    viewTvOrder4 = null;
    viewTvOrder5.setOnClickListener(null);
    viewTvOrder5 = null;
    viewL20.setOnClickListener(null);
    viewL20 = null;
    viewL21.setOnClickListener(null);
    viewL21 = null;
  }
}
