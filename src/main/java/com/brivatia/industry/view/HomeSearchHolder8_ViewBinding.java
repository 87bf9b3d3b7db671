/*
 * Copies three views, looked up by id in a source view, onto fields of a HomeSearchHolder8. The
 * constructor sets the fields, and unbind clears them, working only once.
 */
package com.brivatia.industry.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSearchHolder8_ViewBinding implements Unbinder {
    private HomeSearchHolder8 target;

    @UiThread
    public HomeSearchHolder8_ViewBinding(HomeSearchHolder8 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchHolder8 target = this.target;
        // A second unbind call reaches this check, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srf = null;
        target.nocontent = null;
    }
}
