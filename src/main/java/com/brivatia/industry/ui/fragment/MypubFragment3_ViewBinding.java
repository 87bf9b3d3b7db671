/*
 * Binds MypubFragment3's views from an inflated layout and sends clicks on its two send buttons to
 * onViewClicked. The constructor looks up each required view by id and stores it in the fragment's
 * fields. It also keeps the two clickable views so that unbind can detach their listeners later.
 * unbind nulls every field and listener and works only once: a second call throws
 * IllegalStateException. Clicks pass through Butter Knife's DebouncingOnClickListener, which drops
 * repeat clicks that arrive in quick succession.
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

public class MypubFragment3_ViewBinding implements Unbinder {
  private MypubFragment3 target;

  /**
   * Kept only so that unbind can remove the click listener from tv_send1.
   */
  private View view7f0a047a;

  private View view7f0a047b;

  @UiThread
  public MypubFragment3_ViewBinding(final MypubFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The description string names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    // Both send buttons call the same onViewClicked, which has to tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_send1, "field 'tv_send1' and method 'onViewClicked'");
    target.tv_send1 = Utils.castView(view, R.id.tv_send1, "field 'tv_send1'", TextView.class);
    view7f0a047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "field 'tv_send2' and method 'onViewClicked'");
    target.tv_send2 = Utils.castView(view, R.id.tv_send2, "field 'tv_send2'", TextView.class);
    view7f0a047b = view;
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
    MypubFragment3 target = this.target;
    // Nulling target first makes any later unbind call fail fast instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
    target.nocontent = null;
    target.tv_send1 = null;
    target.tv_send2 = null;

    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
    view7f0a047b.setOnClickListener(null);
    view7f0a047b = null;
  }
}
