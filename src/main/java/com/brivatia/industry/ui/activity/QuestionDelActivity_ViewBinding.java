/*
 * Wires the question-detail screen into QuestionDelActivity. The constructor fills twenty view
 * fields: two sets of avatar, name and date views, an image row with three images, text views, two
 * RecyclerViews, a video block, the chat input and the send view. It also hooks send to
 * onViewClicked. The send view is both a field and a click target, so it is found once, cast for
 * the field and kept for unbind. unbind nulls every field, removes the listener and can run only
 * once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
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
import com.brivatia.industry.widgets.EmoticonsEditText;

public class QuestionDelActivity_ViewBinding implements Unbinder {
  private QuestionDelActivity target;

  /**
   * Kept only so unbind can remove the click listener from the send view.
   */
  private View sendView;

  @UiThread
  public QuestionDelActivity_ViewBinding(QuestionDelActivity target) {
    // Uses the activity's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDelActivity_ViewBinding(final QuestionDelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with this field
    // description, so layout and fields must stay in step.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // The layout id et_chat differs from the field name mEtChat; the description names the field,
    // so a failed lookup points at it.
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EmoticonsEditText.class);
    // Found once as a plain View, so the same instance can be cast for the send field and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under this id is not a TextView.
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    // The debouncing listener merges rapid repeated taps, and each accepted tap passes the send
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'head1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.answerll = Utils.findRequiredViewAsType(source, R.id.answerll, "field 'answerll'", LinearLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then clearing the field makes a second unbind fail at the null check
    // instead of nulling fields again.
    QuestionDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.date = null;
    target.imgLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.question = null;
    target.rv2 = null;
    target.mEtChat = null;
    target.send = null;
    target.head1 = null;
    target.name1 = null;
    target.date1 = null;
    target.answer = null;
    target.answerll = null;
    target.video = null;
    target.videoLayout = null;
    target.title = null;
    target.rv1 = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
