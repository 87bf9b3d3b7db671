/*
 * Connects HomeShopActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that link on unbind. The constructor looks up each required view under a root view,
 * assigns it to the activity field, and gives each clickable row a debouncing listener that
 * forwards to OnClick or onclick. The clickable views are kept in fields so that unbind can remove
 * their listeners. unbind clears every field and listener and may run only once per binding.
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
import com.youth.banner.Banner;

public class HomeShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeShopActivity target;

  /**
   * Each of these view fields exists only so unbind can detach the click listener set on that
   * view.
   */
  private View viewComAcross;

  private View viewRl4;

  private View viewRlName1;

  private View viewRlName2;

  private View viewRlName3;

  private View viewLlComUp;

  private View viewLlComUp1;

  private View viewLlComUp2;

  @UiThread
  public HomeShopActivity_ViewBinding(HomeShopActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopActivity_ViewBinding(final HomeShopActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // com_across is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.com_across, "field 'com_across' and method 'OnClick'");
    target.com_across = Utils.castView(view, R.id.com_across, "field 'com_across'", ImageView.class);
    viewComAcross = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a row does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", ImageView.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", ImageView.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", ImageView.class);
    // rl4 and the three rl_name rows have no field in the activity; they are looked up only to
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.rl4, "method 'OnClick'");
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name1, "method 'OnClick'");
    viewRlName1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name2, "method 'OnClick'");
    viewRlName2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name3, "method 'OnClick'");
    viewRlName3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three sort rows route to the lowercase onclick, not to OnClick.
    view = Utils.findRequiredView(source, R.id.ll_comUp, "method 'onclick'");
    viewLlComUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comUp1, "method 'onclick'");
    viewLlComUp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comUp2, "method 'onclick'");
    viewLlComUp2 = view;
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
    HomeShopActivity target = this.target;
    // A second unbind throws instead of silently running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views.
    target.rv = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.name4 = null;
    target.banner = null;
    target.com_across = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    // Each listener holds the target activity, so it is removed before the view reference is
    // dropped.
    viewComAcross.setOnClickListener(null);
    viewComAcross = null;
    viewRl4.setOnClickListener(null);
    viewRl4 = null;
    viewRlName1.setOnClickListener(null);
    viewRlName1 = null;
    viewRlName2.setOnClickListener(null);
    viewRlName2 = null;
    viewRlName3.setOnClickListener(null);
    viewRlName3 = null;
    viewLlComUp.setOnClickListener(null);
    viewLlComUp = null;
    viewLlComUp1.setOnClickListener(null);
    viewLlComUp1 = null;
    viewLlComUp2.setOnClickListener(null);
    viewLlComUp2 = null;
  }
}
