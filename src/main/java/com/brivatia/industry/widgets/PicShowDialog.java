/*
 * Full-screen viewer over a list of image URLs. A ViewPager builds each page on demand and loads
 * it through ImgLoader. A caption strip at the bottom shows the optional text and the page number,
 * refreshed on each page change and once after the starting page is set. Tapping a page closes the
 * dialog.
 */
package com.brivatia.industry.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.util.ImgLoader;

import java.util.List;

/**
 * 全屏看图：可左右翻看 images，从第 position 张开始，底部显示 text 和页码；点图片关闭。
 */
public class PicShowDialog extends Dialog {

    /**
     * The adapter reads this reference on every call without copying it, so its size at that
     * moment sets the page count.
     */
    private final List<String> mImages;
    private final String mText;
    private final int mPosition;

    public PicShowDialog(Context context, List<String> images, String text, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mImages = images;
        mText = text;
        mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(30, 30, 30, 30);
        // The pager is added first, so the caption added after it draws on top.
        root.addView(pager);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                // An image is fetched only when the pager instantiates its page, which happens for
                // the current page and its neighbours.
                ImgLoader.display(getContext(), mImages.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A page that moves out of range is dropped; if the user returns to it, it is
                // rebuilt and its image loaded again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(text, position);
            }
        });
        // When the start position is 0, no page change occurs and so onPageSelected is not called;
        // the caption is therefore set directly on the next line.
        pager.setCurrentItem(mPosition);
        showText(text, mPosition);
    }

    private void showText(TextView text, int position) {
        String page = (position + 1) + "/" + mImages.size();
        // Empty or null text leaves only the counter: with null text, position 1 of 4 shows 2/4.
        // Otherwise the text sits above the counter on its own line.
        text.setText(TextUtils.isEmpty(mText) ? page : mText + "\n" + page);
    }
}
