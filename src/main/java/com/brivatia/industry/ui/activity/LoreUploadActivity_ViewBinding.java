/*
 * Connects the layout's views to LoreUploadActivity's fields and sends clicks on the document,
 * picture, type and submit views to onViewClicked. The constructor looks up each view by id and
 * fails if any is missing or has the wrong type. unbind clears the fields and the listeners, and
 * it may be called only once per binding.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class LoreUploadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LoreUploadActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View addfileClickView;
  private View addpicClickView;
  private View submitClickView;
  private View knowledgeTypeClickView;

  @UiThread
  public LoreUploadActivity_ViewBinding(LoreUploadActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoreUploadActivity_ViewBinding(final LoreUploadActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EditText; the string names the field in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addfile, "field 'addfile' and method 'onViewClicked'");
    target.addfile = Utils.castView(view, R.id.addfile, "field 'addfile'", ImageView.class);
    addfileClickView = view;
    // The debouncing listener drops clicks that come right after one it has handled, so a double
    // tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
    target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
    addpicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.knowledgeType, "field 'knowledgeType' and method 'onViewClicked'");
    target.knowledgeType = Utils.castView(view, R.id.knowledgeType, "field 'knowledgeType'", TextView.class);
    knowledgeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pictv = Utils.findRequiredViewAsType(source, R.id.pictv, "field 'pictv'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoreUploadActivity target = this.target;
    // A second call stops here rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.addfile = null;
    target.addpic = null;
    target.score = null;
    target.submit = null;
    target.filename = null;
    target.knowledgeType = null;
    target.pictv = null;
    target.llContainer = null;

    // Removing each listener drops its reference back to the activity.
    addfileClickView.setOnClickListener(null);
    addfileClickView = null;
    addpicClickView.setOnClickListener(null);
    addpicClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    knowledgeTypeClickView.setOnClickListener(null);
    knowledgeTypeClickView = null;
  }
}
