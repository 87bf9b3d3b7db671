/*
 * Looks up the views of CommenListActivity's layout, including the refresh layout srf, and stores
 * them in the activity's fields. Clicks on the send view go to the activity's onViewClicked.
 * unbind nulls every field and removes the listener, and it may be called only once.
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
import com.brivatia.industry.widgets.EmoticonsEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommenListActivity_ViewBinding implements Unbinder {
  private CommenListActivity target;

  /**
   * Keeps the send view so that unbind can remove its click listener. The name is used as it
   * stands.
   */
  private View view7f0801b0;

  @UiThread
  public CommenListActivity_ViewBinding(CommenListActivity target) {
    // Looks up views under the window's decor view, which requires the activity's content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommenListActivity_ViewBinding(final CommenListActivity target, View source) {
    this.target = target;

    View view;
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EmoticonsEditText.class);
    target.tv_CommenList = Utils.findRequiredViewAsType(source, R.id.tv_CommenList, "field 'tv_CommenList'", TextView.class);
    // Binding srf here is what lets the activity's request callbacks use a null srf as the sign
    // that the bindings are gone.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view7f0801b0 = view;
    // Repeated taps in quick succession are filtered, so a fast double tap does not post the same
    // comment twice.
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
    CommenListActivity target = this.target;
    // A second unbind call throws here, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nocontent = null;
    target.rv = null;
    target.mEtChat = null;
    target.tv_CommenList = null;
    // Once srf is null, any response still in flight returns early in the activity's callbacks.
    target.srf = null;
    target.send = null;

    // Removes the listener so the anonymous class no longer holds a reference to the activity.
    view7f0801b0.setOnClickListener(null);
    view7f0801b0 = null;
  }
}
