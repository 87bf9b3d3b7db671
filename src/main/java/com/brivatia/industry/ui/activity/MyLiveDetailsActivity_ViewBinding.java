/*
 * Binds MyLiveDetailsActivity's list, avatar, count, type and user name views, and routes taps on
 * the comment, share and close buttons to its single OnClick handler. The three buttons have no
 * fields in the activity. Their views are stored here only so unbind can remove the listeners and
 * then drop them.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class MyLiveDetailsActivity_ViewBinding implements Unbinder {
  private MyLiveDetailsActivity target;

  /**
   * These three hold the button views only until unbind detaches their listeners.
   */
  private View ivCommentView;
  private View shareView;
  private View tvCloseView;

  @UiThread
  public MyLiveDetailsActivity_ViewBinding(MyLiveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveDetailsActivity_ViewBinding(final MyLiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.myRecy = Utils.findRequiredViewAsType(source, R.id.myRecy, "field 'myRecy'", RecyclerView.class);
    // The layout id iv_Head is bound to the field named head.
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_Head, "field 'head'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'OnClick'");
    ivCommentView = view;
    // Each listener passes the tapped view on, so OnClick can tell the three buttons apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'OnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Close, "method 'OnClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a repeated unbind fails at the check above.
    this.target = null;

    target.myRecy = null;
    target.head = null;
    target.tv_count = null;
    target.tv_typeName = null;
    target.tv_userName = null;

    // The listeners are removed before the views are dropped; otherwise they would keep referring
    // to the activity.
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
