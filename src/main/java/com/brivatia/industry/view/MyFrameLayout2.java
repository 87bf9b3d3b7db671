/*
 * A FrameLayout whose height follows its width: the measured height is width times ratio plus
 * offset_y, both read from XML attributes, and the width spec passes through unchanged.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatia.industry.R;

public class MyFrameLayout2 extends FrameLayout {
    private float mRatio;
    private float mOffestY;
    public MyFrameLayout2(@NonNull Context context) {
        this(context,null);
    }

    public MyFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFrameLayout2);
        // With the defaults, ratio 1.0 and offset 0, the view is square.
        mRatio = typedArray.getFloat(R.styleable.MyFrameLayout2_ratio,1.0f);
        // getDimension returns the offset in pixels, whatever unit it was written in.
        mOffestY = typedArray.getDimension(R.styleable.MyFrameLayout2_offset_y,0);
        // The TypedArray has to be recycled once the values are read.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 with ratio 0.5 and offset 20 gives 540 + 20 = 560; the cast drops
        // any fraction.
        int height = (int) (width * mRatio + mOffestY);
        // EXACTLY makes the computed height final, whatever height spec the parent passed in.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
