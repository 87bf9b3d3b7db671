/*
 * Binds the tab strip and pager fields of JobActivity by id, and clears them on unbind.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.google.android.material.tabs.TabLayout;

public class JobActivity_ViewBinding implements Unbinder {
    private JobActivity target;

    @UiThread
    public JobActivity_ViewBinding(JobActivity target) {
        // Uses the activity's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobActivity_ViewBinding(JobActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has the wrong type, and the message names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobActivity target = this.target;
        // The target is cleared before the fields, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
    }
}
