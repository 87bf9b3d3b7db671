/*
 * Binds the views of ActiveDelActivityNew's layout into that activity's fields and sends taps on
 * back, signup and share to its onViewClicked. The constructor looks up each id under a source
 * view, which defaults to the window's decor view, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind later nulls those same fields and detaches the
 * three click listeners. A binding is made on the UI thread and can be unbound only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveDelActivityNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the binding is
   * already released.
   */
  private ActiveDelActivityNew target;

  /**
   * Kept so unbind can still reach the view and remove its listener after target.back has been
   * nulled.
   */
  private View viewBack;

  private View viewSignup;

  private View viewShare;

  @UiThread
  public ActiveDelActivityNew_ViewBinding(ActiveDelActivityNew target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDelActivityNew_ViewBinding(final ActiveDelActivityNew target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The description string only appears in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // back, signup and share all call this one handler, so the activity must branch on v's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup, "field 'signup' and method 'onViewClicked'");
    target.signup = Utils.castView(view, R.id.signup, "field 'signup'", TextView.class);
    viewSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EditText.class);
    // The field name and the view id differ here: loading is bound to R.id.avload.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avload, "field 'loading'", AVLoadingIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDelActivityNew target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so the binding no longer holds the activity.
    this.target = null;

    target.root = null;
    target.back = null;
    target.tvTitle = null;
    target.title = null;
    target.date = null;
    target.address = null;
    target.contact = null;
    target.pnum = null;
    target.fee = null;
    target.signup = null;
    target.pic = null;
    target.share = null;
    target.send = null;
    target.mEtChat = null;
    target.loading = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // keep the activity reachable from its view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignup.setOnClickListener(null);
    viewSignup = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
