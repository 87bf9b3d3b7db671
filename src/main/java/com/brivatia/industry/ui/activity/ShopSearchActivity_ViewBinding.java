/*
 * Binds ShopSearchActivity's search input and history list from the decor view, and sends taps on
 * the search button to onClick. unbind nulls both fields, removes the listener and refuses a
 * second call.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * Held only so unbind can remove the search listener.
   */
  private View viewTvSearch;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // The decor view is the lookup root, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException naming the field.
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    // The search button is only clicked through, so the description names the method instead of a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    // Rapid repeated taps are merged, so back and finish run once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.ed_search = null;
    target.rv_history = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
