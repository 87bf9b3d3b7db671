/*
 * Shows a list of images: each item is an image source string that Glide loads into the row's
 * single image view through the application context.
 */
package com.brivatia.industry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;

import java.util.List;

public class RecycImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RecycImagesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        // The data element goes straight to Glide's load, so the list holds image sources, not
        // captions.
        Glide.with(BaseApplication.getContext()).load(bean).into((ImageView) helper.getView(R.id.class_iv));
    }
}
