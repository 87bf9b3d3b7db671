/*
 * Full-screen pager over mCount image views that the caller fills through
 * ActionListener.loadImage. A page counter sits at the top, with an optional delete button at the
 * top right. setImageInfo must be called before the view is created, because onCreateView reads
 * its fields to build every page at once. mPosition follows the visible page and is the value the
 * delete callback receives. Tapping an image or the delete button dismisses the dialog.
 */
package com.brivatia.industry.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：全屏左右翻看 count 张图片，从 pos 开始；图片由 ActionListener.loadImage 载入，
 * 可删除时显示“删除”，点图片关闭。
 */
public class ImagePreviewDialog extends DialogFragment {

    /**
     * Number of pages. A value of 0 builds an empty pager, and the counter then reads 1/0 at
     * position 0.
     */
    private int mCount;
    /**
     * Holds the starting page at first, then the page the user has swiped to.
     */
    private int mPosition;
    private boolean mDeleteEnable;
    private ActionListener mActionListener;
    private TextView mIndex;

    public interface ActionListener {
        void onDeleteClick(int position);

        void loadImage(ImageView imageView, int position);

        String getImageUrl(int position);
    }

    public void setImageInfo(int count, int position, boolean deleteEnable, ActionListener actionListener) {
        mCount = count;
        mPosition = position;
        mDeleteEnable = deleteEnable;
        mActionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A full-screen theme without a title bar, so the black root covers the whole screen.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        List<ImageView> pages = new ArrayList<>();
        // All pages are created and handed to loadImage up front, one ImageView per index, before
        // the pager exists.
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(requireContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
            // Without a listener, every page stays blank.
            if (mActionListener != null) {
                mActionListener.loadImage(imageView, i);
            }
            pages.add(imageView);
        }
        ViewPager viewPager = new ViewPager(requireContext());
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        // Keeps mPosition in step with swipes, so the counter and the delete callback both refer
        // to the page on screen.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                showIndex();
            }
        });
        root.addView(viewPager);
        mIndex = new TextView(requireContext());
        mIndex.setTextColor(Color.WHITE);
        mIndex.setPadding(0, 40, 0, 0);
        root.addView(mIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (mDeleteEnable) {
            TextView delete = new TextView(requireContext());
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setPadding(40, 40, 40, 40);
            // The caller is only told which page to delete; the dialog removes no page itself and
            // closes right after the call.
            delete.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onDeleteClick(mPosition);
                }
                dismiss();
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // When the start position is 0, no page change occurs and so onPageSelected is not called;
        // the direct showIndex call below covers that case.
        viewPager.setCurrentItem(mPosition);
        showIndex();
        return root;
    }

    private void showIndex() {
        // Converts the 0-based position to 1-based: position 2 of 5 shows 3/5.
        mIndex.setText((mPosition + 1) + "/" + mCount);
    }
}
