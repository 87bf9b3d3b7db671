/*
 * Binds each Guidebean to one row, loading its image URL into class_iv through Glide with the
 * application context and showing its guide text in class_tv.
 */
package com.brivatia.industry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.Guidebean;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<Guidebean, BaseViewHolder> {

    /**
     * layoutResId is the row layout, and it must contain class_iv and class_tv for convert to find
     * them.
     */
    public ChannelAdapter(int layoutResId, @Nullable List<Guidebean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guidebean item) {
        Glide.with(BaseApplication.getContext())
                .load(item.getImgUrl())
                .into((ImageView) helper.getView(R.id.class_iv));
        helper.setText(R.id.class_tv, item.getGuide());
    }
}
