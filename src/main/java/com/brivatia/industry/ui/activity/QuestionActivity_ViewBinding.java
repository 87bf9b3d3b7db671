/*
 * Connects QuestionActivity's RecyclerView, refresh layout, empty-state image and create button to
 * the views of its layout, and routes clicks on the back view to onViewClicked. The back view is
 * bound only for its click, so it gets no field. unbind clears the four fields and that listener,
 * and it can run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View backView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    target.createQues = Utils.findRequiredViewAsType(source, R.id.createQues, "field 'createQues'", RoundedImageView.class);
    // Only the back click is bound here; the create button's click is set in initViews.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    QuestionActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
    target.nocontent = null;
    target.createQues = null;

    // Removing the listener stops the back view from reaching the activity through onViewClicked.
    backView.setOnClickListener(null);
    backView = null;
  }
}
