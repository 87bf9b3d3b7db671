/*
 * Binds the free video study screen's views from a root view into the activity's fields. Clicks on
 * rb, cover and back are forwarded through debouncing listeners to the activity's onViewClicked.
 * Those three views are kept here so unbind can null the activity's fields and then remove the
 * listeners. unbind works only once per binding.
 */
package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.brivatia.industry.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoStudyFreeActivity_ViewBinding implements Unbinder {
    private VideoStudyFreeActivity target;

    /**
     * These three fields hold the clickable views so their listeners can be removed in unbind.
     */
    private View view7f0a0326;

    private View view7f0a0107;

    private View view7f0a0088;

    @UiThread
    public VideoStudyFreeActivity_ViewBinding(VideoStudyFreeActivity target) {
        // Uses the activity's window decor view as the search root, which only works once its
        // content view is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoStudyFreeActivity_ViewBinding(final VideoStudyFreeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting the description string, if the id is missing from the layout
        // or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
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
        // Here point is only bound to a field and gets no click listener.
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
        target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
        // cover is stored as a plain View, so no cast is needed.
        target.cover = view;
        view7f0a0107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // back is not stored in the activity. Only this object keeps it, so that its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0a0088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoStudyFreeActivity target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.videoplayer = null;
        target.vtitle = null;
        target.rb = null;
        target.sum = null;
        target.good = null;
        target.point = null;
        target.mViewPager = null;
        target.mIndicator = null;
        target.send = null;
        target.mEtChat = null;
        target.cover = null;
        target.recyclerview = null;

        // The listeners are detached through the kept view references, because the activity's
        // fields were already nulled above.
        view7f0a0326.setOnClickListener(null);
        view7f0a0326 = null;
        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
        view7f0a0088.setOnClickListener(null);
        view7f0a0088 = null;
    }
}
