/*
 * Adapts the image picker's loader interface to Glide. Each path loads center-cropped, with the
 * shared placeholder shown while it loads.
 */
package com.brivatia.industry.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.jaiky.imagespickers.ImageLoader;

/**
 * 选图器（ImageConfig）用来显示本地图片的加载器。
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.img_placeholder).centerCrop().into(imageView);
    }
}
