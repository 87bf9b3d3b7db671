/*
 * Wires FeedbackActivity's annotated fields and click handler. Each view is looked up by id from a
 * root view, cast to its field type and stored on the activity. The three clickable views get
 * debouncing listeners that all forward to the same onClick, which then switches on the view id.
 * The clickable views are also kept here, so unbind can detach their listeners and clear every
 * reference.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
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

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_problemType, "field 'tv_problemType' and method 'onClick'");
        target.tv_problemType = Utils.castView(view, R.id.tv_problemType, "field 'tv_problemType'", TextView.class);
        // Kept so unbind can remove the listener even after the activity field has been nulled.
        problemTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onClick'");
        target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
        addpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        // tv_send has no field on the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        sendView = view;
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
        FeedbackActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_desc = null;
        target.tv_problemType = null;
        target.addpic = null;
        target.llContainer = null;

        problemTypeView.setOnClickListener(null);
        problemTypeView = null;
        addpicView.setOnClickListener(null);
        addpicView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }

    private View problemTypeView;
    private View addpicView;
    private View sendView;
}
