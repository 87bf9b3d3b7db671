/*
 * Banner image loader for ImagesBean.DataBean items, loading each item's getImage() with Glide.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivatia.industry.bean.ImagesBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 商城轮播图加载：图片为 ImagesBean.DataBean
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Requires ImagesBean.DataBean items; any other type throws on the cast.
        Glide.with(context).load(((ImagesBean.DataBean) path).getImage()).into(imageView);
    }
}
