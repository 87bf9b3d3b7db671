package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

/**
 * Binds the seven detail views. Taps on download go to onViewClicked through a debouncing listener
 * that drops rapid repeat taps.
 */
public class LoreDownLoadDelActivity_ViewBinding implements Unbinder {
  private LoreDownLoadDelActivity target;

  private View downloadView;

  @UiThread
  public LoreDownLoadDelActivity_ViewBinding(LoreDownLoadDelActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoreDownLoadDelActivity_ViewBinding(final LoreDownLoadDelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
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
    LoreDownLoadDelActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.score = null;
    target.sum = null;
    target.tvSize = null;
    target.content = null;
    target.llPics = null;
    target.download = null;

    // Removing the listener keeps the download view from holding the activity after unbinding.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
