/*
 * Banner image loader for HomePBean.DataBean items; Glide loads each item's getImage() into the
 * banner's ImageView.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.ImageView;

import com.brivatia.industry.bean.HomePBean;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图加载：图片为 HomePBean.DataBean
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires the banner to hold DataBean items; any other type throws
        // ClassCastException.
        Glide.with(context).load(((HomePBean.DataBean) path).getImage()).into(imageView);
    }
}
