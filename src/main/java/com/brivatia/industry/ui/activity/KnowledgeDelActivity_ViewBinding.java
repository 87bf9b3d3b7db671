/*
 * Binds KnowledgeDelActivity's eleven view fields by id and routes clicks on rb and tv to its
 * onViewClicked. The two clickable views are also kept in this object. unbind can then both null
 * the fields and detach those listeners.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KnowledgeDelActivity_ViewBinding implements Unbinder {
  private KnowledgeDelActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field is nulled.
   */
  private View rbView;

  private View tvView;

  @UiThread
  public KnowledgeDelActivity_ViewBinding(KnowledgeDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDelActivity_ViewBinding(final KnowledgeDelActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found without a type, cast into its field, then given
    // a listener.
    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.comn = Utils.findRequiredViewAsType(source, R.id.comn, "field 'comn'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.liken = Utils.findRequiredViewAsType(source, R.id.liken, "field 'liken'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // A missing view fails here, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rb, "field 'rb' and method 'onViewClicked'");
    target.rb = Utils.castView(view, R.id.rb, "field 'rb'", RadioButton.class);
    rbView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    // tv shares the same handler; the clicked view is passed as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Guards against unbinding twice.
    this.target = null;

    target.video = null;
    target.title = null;
    target.date = null;
    target.comn = null;
    target.scrollView = null;
    target.liken = null;
    target.wv = null;
    target.rb = null;
    target.tv = null;
    target.rv = null;
    target.srf = null;

    // Removes the listeners so the views stop calling into the activity, then drops the view
    // references.
    rbView.setOnClickListener(null);
    rbView = null;
    tvView.setOnClickListener(null);
    tvView = null;
  }
}
