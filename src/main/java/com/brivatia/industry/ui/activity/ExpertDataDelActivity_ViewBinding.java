/*
 * Binds the detail activity's picture, three text views and video list by id, and releases them on
 * unbind.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class ExpertDataDelActivity_ViewBinding implements Unbinder {
  private ExpertDataDelActivity target;

  @UiThread
  public ExpertDataDelActivity_ViewBinding(ExpertDataDelActivity target) {
    // Without an explicit root, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDataDelActivity_ViewBinding(ExpertDataDelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDataDelActivity target = this.target;
    // The target is taken and cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be collected with the activity.
    target.img = null;
    target.name = null;
    target.title = null;
    target.content = null;
    target.rv = null;
  }
}
