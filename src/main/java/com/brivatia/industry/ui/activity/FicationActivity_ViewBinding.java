/*
 * Binds FicationActivity's two RecyclerView fields by id from a root view, which defaults to the
 * window's decor view. Unbind nulls those fields again; a second unbind throws because target is
 * cleared on the first call.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class FicationActivity_ViewBinding implements Unbinder {
    private FicationActivity target;

    @UiThread
    public FicationActivity_ViewBinding(FicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FicationActivity_ViewBinding(FicationActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing either id fails at bind time rather than
        // later on use.
        target.recy_fication = Utils.findRequiredViewAsType(source, R.id.recy_fication, "field 'recy_fication'", RecyclerView.class);
        target.recy_goodstypes = Utils.findRequiredViewAsType(source, R.id.recy_goodstypes, "field 'recy_goodstypes'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_fication = null;
        target.recy_goodstypes = null;
    }
}
