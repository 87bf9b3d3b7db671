/*
 * Binds a MypubFragment2's list, refresh layout, empty-state image and two send labels from a root
 * view, and routes clicks on both labels to the fragment's onViewClicked. The constructor fills
 * the fragment's fields, and unbind clears them and detaches both listeners; unbind works only
 * once per binding.
 */
package com.brivatia.industry.ui.fragment;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MypubFragment2_ViewBinding implements Unbinder {
  private MypubFragment2 target;

  /**
   * Kept so unbind can remove this view's click listener after the fragment's own field is nulled.
   */
  private View tvSend1View;

  private View tvSend2View;

  @UiThread
  public MypubFragment2_ViewBinding(final MypubFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send1, "field 'tv_send1' and method 'onViewClicked'");
    target.tv_send1 = Utils.castView(view, R.id.tv_send1, "field 'tv_send1'", TextView.class);
    tvSend1View = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "field 'tv_send2' and method 'onViewClicked'");
    target.tv_send2 = Utils.castView(view, R.id.tv_send2, "field 'tv_send2'", TextView.class);
    tvSend2View = view;
    // Both labels share one handler, and the fragment tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MypubFragment2 target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
    target.nocontent = null;
    target.tv_send1 = null;
    target.tv_send2 = null;

    tvSend1View.setOnClickListener(null);
    tvSend1View = null;
    tvSend2View.setOnClickListener(null);
    tvSend2View = null;
  }
}
