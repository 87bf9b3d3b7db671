/*
 * Looks up each view CommentActivity needs by id under a root view, casts it to the field's type
 * and assigns it; back, addpic and confirm also forward taps to onViewClicked. Those three click
 * views are remembered here because unbind must detach their listeners after nulling every field
 * and the target reference.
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
import com.hedgehog.ratingbar.RatingBar;

/**
 * Wires CommentActivity's fields and its back, add-picture and confirm clicks to the views in its layout.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View backView;

  private View addpicView;

  private View confirmView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The decor view is the search root, so the content layout has to be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, rather than later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ratingbar is the hedgehog RatingBar widget, not the platform one, so the cast targets that
    // class.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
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
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // Debounced like the other two, so a second tap on confirm before the main thread re-enables
    // clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.pictv = Utils.findRequiredViewAsType(source, R.id.pictv, "field 'pictv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.img = null;
    target.title = null;
    target.ratingbar = null;
    target.etq = null;
    target.addpic = null;
    target.confirm = null;
    target.llContainer = null;
    target.pictv = null;

    // Each click view loses its listener, which holds the activity, before its own reference is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
    addpicView.setOnClickListener(null);
    addpicView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
