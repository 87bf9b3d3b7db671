/*
 * Fills MyLiveListActivity.myRecy from the activity's decor view, and fails if the view with that
 * id is missing. unbind clears the reference and may be called only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class MyLiveListActivity_ViewBinding implements Unbinder {
  private MyLiveListActivity target;

  @UiThread
  public MyLiveListActivity_ViewBinding(MyLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveListActivity_ViewBinding(MyLiveListActivity target, View source) {
    this.target = target;

    target.myRecy = Utils.findRequiredViewAsType(source, R.id.myRecy, "field 'myRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveListActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecy = null;
  }
}
