/*
 * Binds the four views of JobPubActivity by id and routes clicks on back, rl1 and rl2 to its
 * onViewClicked. It keeps those three views in fields so unbind can remove their listeners after
 * clearing the activity's fields. A layout missing any of these ids, or with a view of another
 * type, fails at bind time with a message naming the field and method.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class JobPubActivity_ViewBinding implements Unbinder {
    private JobPubActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View backView;
    private View rl1View;
    private View rl2View;

    @UiThread
    public JobPubActivity_ViewBinding(JobPubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobPubActivity_ViewBinding(final JobPubActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate so the same view is both stored in the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // tvTitle gets no listener, so no view reference is kept for it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
        target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        rl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
        target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        rl2View = view;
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
        JobPubActivity target = this.target;
        // unbind is one-shot: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvTitle = null;
        target.rl1 = null;
        target.rl2 = null;

        // Removing the listeners drops the anonymous classes' hold on the activity through the
        // captured target.
        backView.setOnClickListener(null);
        backView = null;
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
    }
}
