/*
 * Connects HomeShopSearchActivity's @BindView fields and @OnClick methods to views in its layout
 * through ButterKnife helpers. The constructor looks up each required view and assigns it to the
 * matching activity field. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to OnClick or onclick. Each clickable view is also kept in a field of its own so that
 * unbind can detach its listener, after which every bound activity field is nulled.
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

public class HomeShopSearchActivity_ViewBinding implements Unbinder {
  private HomeShopSearchActivity target;

  private View view2131362025;

  private View view2131362386;

  private View view2131362387;

  private View view2131362388;

  @UiThread
  public HomeShopSearchActivity_ViewBinding(HomeShopSearchActivity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopSearchActivity_ViewBinding(final HomeShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    // com_across is both a field and a click target, so it is found once, cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.com_across, "field 'com_across' and method 'OnClick'");
    target.com_across = Utils.castView(view, R.id.com_across, "field 'com_across'", ImageView.class);
    view2131362025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", ImageView.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", ImageView.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", ImageView.class);
    // The three sort headers have no fields; all of them route to the same onclick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_comUp, "method 'onclick'");
    view2131362386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comUp1, "method 'onclick'");
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comUp2, "method 'onclick'");
    view2131362388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopSearchActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv = null;
    target.nocontent = null;
    target.com_across = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // listener objects.
    view2131362025.setOnClickListener(null);
    view2131362025 = null;
    view2131362386.setOnClickListener(null);
    view2131362386 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;
    view2131362388.setOnClickListener(null);
    view2131362388 = null;
  }
}
