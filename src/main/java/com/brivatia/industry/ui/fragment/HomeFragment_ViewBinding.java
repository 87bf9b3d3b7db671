/*
 * Looks up every view that HomeFragment reads from its inflated layout and stores each one in the
 * matching fragment field, then clears those same fields when unbinding. The constructor runs on
 * the UI thread against the fragment's root view, and it must finish before any field is used.
 * unbind() drops the fragment reference, so a second call fails. Each field has one lookup in the
 * constructor and one null assignment in unbind(), so adding or removing a view means editing both
 * lists.
 */
package com.brivatia.industry.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.brivatia.industry.widgets.autoRecyclerView.AutoPollRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); null afterward marks the binding as spent.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The field and id names differ here (channerv vs R.id.channel), so renaming either one means
    // updating this line.
    target.channerv = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channerv'", RecyclerView.class);
    // rv1 is the only list bound as AutoPollRecyclerView, so the layout must declare that widget
    // class for R.id.rv1 or the type check fails.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", AutoPollRecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv5, "field 'rv5'", RecyclerView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv6, "field 'rv6'", RecyclerView.class);
    target.rv7 = Utils.findRequiredViewAsType(source, R.id.rv7, "field 'rv7'", RecyclerView.class);
    target.rv8 = Utils.findRequiredViewAsType(source, R.id.rv8, "field 'rv8'", RecyclerView.class);
    target.rv9 = Utils.findRequiredViewAsType(source, R.id.rv9, "field 'rv9'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.more_img_text = Utils.findRequiredViewAsType(source, R.id.more_img_text, "field 'more_img_text'", TextView.class);
    target.more_video = Utils.findRequiredViewAsType(source, R.id.more_video, "field 'more_video'", TextView.class);
    target.more_qusition = Utils.findRequiredViewAsType(source, R.id.more_qusition, "field 'more_qusition'", TextView.class);
    // The ids put an underscore before the digit (more_job_1) while the fields do not.
    target.more_job1 = Utils.findRequiredViewAsType(source, R.id.more_job_1, "field 'more_job1'", TextView.class);
    target.more_job2 = Utils.findRequiredViewAsType(source, R.id.more_job_2, "field 'more_job2'", TextView.class);
    target.more_shop = Utils.findRequiredViewAsType(source, R.id.more_shop, "field 'more_shop'", TextView.class);
    target.more_dowload = Utils.findRequiredViewAsType(source, R.id.more_dowload, "field 'more_dowload'", TextView.class);
    target.more_live = Utils.findRequiredViewAsType(source, R.id.more_live, "field 'more_live'", TextView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customerService, "field 'customerService'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.videoListLayout = Utils.findRequiredViewAsType(source, R.id.videoListLayout, "field 'videoListLayout'", LinearLayout.class);
    target.liveTitleLayout = Utils.findRequiredViewAsType(source, R.id.liveTitleLayout, "field 'liveTitleLayout'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.rv5Layout = Utils.findRequiredViewAsType(source, R.id.rv5Layout, "field 'rv5Layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is cleared before any view field is nulled,
    // so a repeated call hits the check below instead of touching the fragment again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds any of these views, though it can outlive its view
    // hierarchy.
    target.banner = null;
    target.channerv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.rv5 = null;
    target.rv6 = null;
    target.rv7 = null;
    target.rv8 = null;
    target.rv9 = null;
    target.more = null;
    target.more_img_text = null;
    target.more_video = null;
    target.more_qusition = null;
    target.more_job1 = null;
    target.more_job2 = null;
    target.more_shop = null;
    target.more_dowload = null;
    target.more_live = null;
    target.srf = null;
    target.customerService = null;
    target.message = null;
    target.searchLayout = null;
    target.videoListLayout = null;
    target.liveTitleLayout = null;
    target.root = null;
    target.rv5Layout = null;
  }
}
