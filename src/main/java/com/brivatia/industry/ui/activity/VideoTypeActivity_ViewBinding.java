/*
 * Finds the two RecyclerViews of the category picker by id and assigns them to the activity's
 * fields. unbind sets both fields back to null. It may be called only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

public class VideoTypeActivity_ViewBinding implements Unbinder {
    private VideoTypeActivity target;

    @UiThread
    public VideoTypeActivity_ViewBinding(VideoTypeActivity target) {
        // Searches from the window decor view, which requires the activity's content view to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoTypeActivity_ViewBinding(VideoTypeActivity target, View source) {
        this.target = target;

        target.rc_VideoTyp = Utils.findRequiredViewAsType(source, R.id.rc_VideoTyp, "field 'rc_VideoTyp'", RecyclerView.class);
        target.rc_VideoTypitem = Utils.findRequiredViewAsType(source, R.id.rc_VideoTypitem, "field 'rc_VideoTypitem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTypeActivity target = this.target;
        // Calling unbind twice fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_VideoTyp = null;
        target.rc_VideoTypitem = null;
    }
}
