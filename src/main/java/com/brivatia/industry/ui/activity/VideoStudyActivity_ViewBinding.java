/*
 * Looks up the video study screen's views in a given root view and stores them in the activity's
 * fields. Clicks on five views go through ButterKnife's debouncing listener, which forwards them
 * to the activity's onViewClicked or onViewClicked1. The five clickable views are also kept in
 * this object, so unbind can detach their listeners after the activity's fields are cleared. The
 * constructor must finish before unbind is called, and unbind may run only once.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.brivatia.industry.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoStudyActivity_ViewBinding implements Unbinder {
    private VideoStudyActivity target;

    /**
     * Each view7f0a… field holds one clickable view found below. These references outlive the
     * activity's own fields, so unbind can still reach the views to remove their listeners.
     */
    private View view7f0a0088;

    private View view7f0a0326;

    private View view7f0a0303;

    private View view7f0a0107;

    private View view7f0a038d;

    @UiThread
    public VideoStudyActivity_ViewBinding(VideoStudyActivity target) {
        // Searches the activity's whole window decor view, so this only succeeds after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoStudyActivity_ViewBinding(final VideoStudyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that quotes the given description if the
        // view is absent or of the wrong type, so every id here must exist in the layout.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
        // A view that is both a field and a click target is found once as a plain View. It is then
        // cast for the field, kept for unbinding and given a listener, so all three share the same
        // instance.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a0088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vtitle = Utils.findRequiredViewAsType(source, R.id.vtitle, "field 'vtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb, "field 'rb' and method 'onViewClicked'");
        target.rb = Utils.castView(view, R.id.rb, "field 'rb'", RadioButton.class);
        view7f0a0326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
        target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", TextView.class);
        view = Utils.findRequiredView(source, R.id.point, "field 'point' and method 'onViewClicked'");
        target.point = Utils.castView(view, R.id.point, "field 'point'", TextView.class);
        view7f0a0303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabl = Utils.findRequiredViewAsType(source, R.id.tabl, "field 'tabl'", TabLayout.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
        // cover is assigned without a cast because the activity's field holds a plain View.
        target.cover = view;
        view7f0a0107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commll = Utils.findRequiredViewAsType(source, R.id.commll, "field 'commll'", LinearLayout.class);
        target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        // The share view gets no field in the activity. It is kept only here, and its clicks go to
        // onViewClicked1 instead of onViewClicked.
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked1'");
        view7f0a038d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoStudyActivity target = this.target;
        // A second unbind hits this check, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.videoplayer = null;
        target.back = null;
        target.tvTitle = null;
        target.vtitle = null;
        target.rb = null;
        target.sum = null;
        target.good = null;
        target.point = null;
        target.tabl = null;
        target.wv = null;
        target.rv = null;
        target.srf = null;
        target.nocontent = null;
        target.cover = null;
        target.commll = null;
        target.ll_teacher = null;

        // Detaching the listeners stops the anonymous listeners, which capture the activity, from
        // keeping it reachable through the views.
        view7f0a0088.setOnClickListener(null);
        view7f0a0088 = null;
        view7f0a0326.setOnClickListener(null);
        view7f0a0326 = null;
        view7f0a0303.setOnClickListener(null);
        view7f0a0303 = null;
        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
        view7f0a038d.setOnClickListener(null);
        view7f0a038d = null;
    }
}
