package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the search field, both sort tabs, the refresh layout and the list. Taps on tv_search,
 * tv_new and tv_hot all go to onViewClicked.
 */
public class LoreDownloadActivity_ViewBinding implements Unbinder {
  private LoreDownloadActivity target;

  private View tvSearchView;

  private View tvNewView;

  private View tvHotView;

  @UiThread
  public LoreDownloadActivity_ViewBinding(LoreDownloadActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoreDownloadActivity_ViewBinding(final LoreDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is only found to attach the click. The activity has no field for it, so unbind
    // just detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups throw if the id is missing from the layout or the view has another type.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoreDownloadActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvNew = null;
    target.tvHot = null;
    target.srf = null;
    target.rv = null;

    // Removing the listeners keeps these views from holding the activity after unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
  }
}
