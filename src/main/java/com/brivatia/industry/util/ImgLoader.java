/*
 * Three static helpers that give a URL and a target ImageView to Glide, bound to the given
 * context. They differ only in when the shared placeholder drawable appears: never, while loading
 * and on failure, or on failure only.
 */
package com.brivatia.industry.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivatia.industry.R;

/**
 * 用 Glide 把网络图片载入 ImageView。
 */
public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 头像：载入前和失败时显示占位图 */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(imageView);
    }

    /** 失败时显示占位图 */
    public static void displayError(Context context, String url, ImageView imageView) {
        // Unlike displayAvatar, nothing shows while the load is pending, and the placeholder
        // appears only if the load fails.
        Glide.with(context).load(url).error(R.drawable.img_placeholder).into(imageView);
    }
}
