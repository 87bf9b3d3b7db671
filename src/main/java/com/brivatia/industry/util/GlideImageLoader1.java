/*
 * Banner image loader whose items are address strings, passed straight to Glide.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：图片地址为字符串
 */
public class GlideImageLoader1 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items must be Strings; anything else fails the cast.
        Glide.with(context).load((String) path).into(imageView);
    }
}
