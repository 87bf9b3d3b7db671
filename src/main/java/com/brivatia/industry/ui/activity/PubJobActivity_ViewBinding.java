/*
 * Binds PubJobActivity's text field and picture container and sends taps on addpic and confirm to
 * onViewClicked. The two click views are not fields of the activity, so they are held here for
 * unbind.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class PubJobActivity_ViewBinding implements Unbinder {
    private PubJobActivity target;

    private View view_addpic;

    private View view_confirm;

    @UiThread
    public PubJobActivity_ViewBinding(PubJobActivity target) {
        // Searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PubJobActivity_ViewBinding(final PubJobActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws if its id is missing or the view has another type.
        target.etq = Utils.findRequiredViewAsType(source, R.id.etq, "field 'etq'", EditText.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        // addpic is needed only for its click, so the view is looked up untyped and kept in
        // view_addpic. A missing id throws.
        view = Utils.findRequiredView(source, R.id.addpic, "method 'onViewClicked'");
        view_addpic = view;
        // Debounced: a click arriving before the previous click's re-enable step runs on the main
        // thread is ignored, so a double tap on confirm calls pubJob once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        view_confirm = view;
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
        PubJobActivity target = this.target;
        // target is already null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etq = null;
        target.llContainer = null;

        // The listeners capture target, so removing them releases the activity.
        view_addpic.setOnClickListener(null);
        view_addpic = null;
        view_confirm.setOnClickListener(null);
        view_confirm = null;
    }
}
