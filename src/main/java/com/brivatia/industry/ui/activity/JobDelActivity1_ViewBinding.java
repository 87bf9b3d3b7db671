/*
 * Looks up each view that JobDelActivity1 binds by id and assigns it to the matching field, then
 * clears those fields on unbind. Every lookup is required, so a layout without one of these ids,
 * or with a view of another type, fails at bind time with a message naming the field.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JobDelActivity1_ViewBinding implements Unbinder {
    private JobDelActivity1 target;

    @UiThread
    public JobDelActivity1_ViewBinding(JobDelActivity1 target) {
        // Uses the window's decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDelActivity1_ViewBinding(JobDelActivity1 target, View source) {
        this.target = target;

        target.iv_Head = Utils.findRequiredViewAsType(source, R.id.iv_Head, "field 'iv_Head'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.myRecy = Utils.findRequiredViewAsType(source, R.id.myRecy, "field 'myRecy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDelActivity1 target = this.target;
        // unbind is one-shot: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on.
        target.iv_Head = null;
        target.name = null;
        target.createTime = null;
        target.tv_describe = null;
        target.myRecy = null;
    }
}
