/*
 * Binds SupplyDelActivity's avatar, name, time, content and list views by id, with no click
 * handlers. unbind nulls the five fields and refuses a second call.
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

public class SupplyDelActivity_ViewBinding implements Unbinder {
    private SupplyDelActivity target;

    @UiThread
    public SupplyDelActivity_ViewBinding(SupplyDelActivity target) {
        // Searches the activity's decor view, so all five ids must be in its layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * No listener captures the activity here, so unlike the other bindings the parameter needs no
     * final.
     */
    @UiThread
    public SupplyDelActivity_ViewBinding(SupplyDelActivity target, View source) {
        this.target = target;

        // The avatar view must be a RoundedImageView or a subclass, or the lookup throws
        // IllegalStateException naming iv_Head.
        target.iv_Head = Utils.findRequiredViewAsType(source, R.id.iv_Head, "field 'iv_Head'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyDelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.iv_Head = null;
        target.name = null;
        target.createTime = null;
        target.content = null;
        target.rv = null;
    }
}
