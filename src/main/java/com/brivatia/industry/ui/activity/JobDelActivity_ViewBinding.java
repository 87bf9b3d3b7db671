/*
 * Looks up each of the eleven views that JobDelActivity binds by id and assigns it to the matching
 * field, then clears them on unbind. Every lookup is required: a layout without one of these ids,
 * or with a view of another type, fails at bind time with a message naming the field. The binding
 * holds its target until unbind, which may run once.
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

public class JobDelActivity_ViewBinding implements Unbinder {
    private JobDelActivity target;

    @UiThread
    public JobDelActivity_ViewBinding(JobDelActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDelActivity_ViewBinding(JobDelActivity target, View source) {
        this.target = target;

        // Each call finds the view under source and casts it to the given class, failing with the
        // quoted field name if either step fails.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
        target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDelActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released while the activity object lives on.
        target.head = null;
        target.name = null;
        target.date = null;
        target.content = null;
        target.wechat = null;
        target.phone = null;
        target.start = null;
        target.province = null;
        target.position = null;
        target.rv = null;
        target.tv_comment = null;
    }
}
