/*
 * Fills ShopDetailsActivity's banner, name and two price views from the decor view, and sends taps
 * on the redeem view to onClick. unbind nulls these fields, removes the listener and works only
 * once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.youth.banner.Banner;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * Kept only so unbind can remove the redeem listener.
   */
  private View viewTvSend;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Searches the activity's decor view, so every id must be in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The banner must be that library class or a subclass; otherwise the lookup throws
    // IllegalStateException naming the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tvOriginalprice, "field 'tvOriginalprice'", TextView.class);
    // The redeem view is only clicked through, not stored on the activity, so the description
    // names the method.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
    // Rapid repeated taps are merged, so a double tap opens the confirmation screen once.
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
    ShopDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call throw at the check above.
    this.target = null;

    target.banner = null;
    target.tv_name = null;
    target.tvPrice = null;
    target.tvOriginalprice = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
