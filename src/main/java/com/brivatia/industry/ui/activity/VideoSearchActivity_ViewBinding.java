/*
 * ButterKnife binding for VideoSearchActivity. It finds eight views under a root and stores them
 * in the activity's fields. Clicks on back, close, delete and tv_Search go through debouncing
 * listeners to onViewClicked. unbind clears the fields and listeners, and a second call throws.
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

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View backView;

  private View closeView;

  private View deleteView;

  /**
   * Holds the tv_Search view, so unbind can remove its click listener.
   */
  private View searchView;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // The decor view is the root for every lookup, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks that id. The message names the field, plus
    // the click method for views that have one.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced, so a second tap on back before the first is handled does not call finish again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ets gets no click binding. Its text and editor-action listeners are added in the activity's
    // initViews.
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
    // rv1, ll and icon are only stored in fields. They take no clicks, so no view is kept for
    // unbinding them.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The search text view is the fourth clickable view. It runs through the same onViewClicked
    // switch as back, close and delete.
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
    VideoSearchActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails at once instead of
    // clearing twice.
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

    // Listeners come off the four saved views after the fields are set to null, so the views no
    // longer point back to the activity.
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
