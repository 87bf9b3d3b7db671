/*
 * Binds KnowledgeFragment's nocontent, rv and srf fields from an inflated layout, and later clears
 * them. ButterKnife.bind returns an instance of this class as the Unbinder that the fragment
 * keeps.
 */
package com.brivatia.industry.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.industry.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
    private KnowledgeFragment target;

    @UiThread
    public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup fail with the quoted field
        // description instead of leaving the field null.
        target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeFragment target = this.target;
        // unbind works once. The target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields become null here, and the srf null checks in KnowledgeFragment's callbacks
        // depend on that.
        target.nocontent = null;
        target.rv = null;
        target.srf = null;
    }
}
