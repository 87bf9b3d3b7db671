/*
 * Connects ExpertDataSearchActivity's fields to the views of its layout and routes clicks on back,
 * close, delete and tv_Search to its onViewClicked method. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. Each lookup throws with the
 * quoted field description if the id is absent or has another type. The four clickable views are
 * kept so unbind can detach their listeners. unbind then clears every field and the target, and a
 * second call throws.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class ExpertDataSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private ExpertDataSearchActivity target;

  /**
   * These are held only so that unbind can remove the click listener set on each view.
   */
  private View backView;
  private View closeView;
  private View deleteView;
  private View searchView;

  @UiThread
  public ExpertDataSearchActivity_ViewBinding(ExpertDataSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDataSearchActivity_ViewBinding(final ExpertDataSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ets, rv1, ll and icon get no listener here; the activity wires ets itself in initViews.
    target.ets = Utils.findRequiredViewAsType(source, R.id.ets, "field 'ets'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Search, "field 'tv_Search' and method 'onViewClicked'");
    target.tv_Search = Utils.castView(view, R.id.tv_Search, "field 'tv_Search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDataSearchActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ets = null;
    target.close = null;
    target.delete = null;
    target.rv1 = null;
    target.ll = null;
    target.tv_Search = null;
    target.icon = null;

    // Listeners are removed as well as fields nulled, so the views stop holding the activity
    // through them.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
