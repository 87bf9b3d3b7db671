/*
 * Connects CommenDelActivity1's view fields to views found under a root view, and routes clicks on
 * the send view to its onViewClicked; unbind undoes both. The one-argument constructor searches
 * the activity's window decor view, so the content view must already be set when it runs. Every
 * lookup is required, so a missing id or a view of the wrong type throws and stops binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CommenDelActivity1_ViewBinding implements Unbinder {
  private CommenDelActivity1 target;

  /**
   * Kept so unbind can detach the click listener after the target's send field has been cleared.
   */
  private View sendView;

  @UiThread
  public CommenDelActivity1_ViewBinding(CommenDelActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommenDelActivity1_ViewBinding(final CommenDelActivity1 target, View source) {
    this.target = target;

    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EmoticonsEditText.class);
    target.tv_CommenList = Utils.findRequiredViewAsType(source, R.id.tv_CommenList, "field 'tv_CommenList'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    // The debouncing listener suppresses rapid repeat clicks on the send view before forwarding
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_Head = Utils.findRequiredViewAsType(source, R.id.iv_Head, "field 'iv_Head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommenDelActivity1 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nocontent = null;
    target.rv = null;
    target.mEtChat = null;
    target.tv_CommenList = null;
    target.send = null;
    target.iv_Head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_createTime = null;

    // Detaches the listener, which holds a reference to the activity through target.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
