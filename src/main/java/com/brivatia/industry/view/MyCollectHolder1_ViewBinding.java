/*
 * Fills MyCollectHolder1's recyclerView, srf and nocontent fields from a view tree by id and
 * clears them again on unbind.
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

public class MyCollectHolder1_ViewBinding implements Unbinder {
    private MyCollectHolder1 target;

    @UiThread
    public MyCollectHolder1_ViewBinding(MyCollectHolder1 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is absent or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectHolder1 target = this.target;
        // A second unbind throws because the first set target to null; after unbind the holder's
        // getList callback finds srf null and returns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srf = null;
        target.nocontent = null;
    }
}
