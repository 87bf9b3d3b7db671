/*
 * Assigns views found by id under the source view to the three list-related fields of
 * HomeSearchHolder3, and nulls them on unbind. Every lookup is required, so a missing id or a
 * wrong view type fails at construction.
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

public class HomeSearchHolder3_ViewBinding implements Unbinder {
	private HomeSearchHolder3 target;

	@UiThread
	public HomeSearchHolder3_ViewBinding(HomeSearchHolder3 target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
		target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
		target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeSearchHolder3 target = this.target;
		// Unbinding twice is rejected: target is nulled first, so the second call finds nothing to
		// clear and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.srf = null;
		target.nocontent = null;
	}
}
