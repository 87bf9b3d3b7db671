/* Stand-in for EtsyBlur (com.ms_square.etsyblur), which no registry serves: written from this app's calls only. */
package com.ms_square.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view: the view is drawn into a bitmap at 1/8 size and that
 * bitmap is drawn back scaled up with filtering, under a translucent white wash.
 */
public class BlurringView extends View {
    private static final int DOWNSCALE = 8;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect dest = new Rect();
    private final int[] blurredLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private View blurredView;
    private Bitmap smallBitmap;
    private boolean drawing;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the view whose content this view shows blurred. */
    public void blurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!drawing && blurredView != null && width > 0 && height > 0) {
            drawing = true;
            try {
                drawBlurred(canvas, width, height);
            } finally {
                drawing = false;
            }
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    private void drawBlurred(Canvas canvas, int width, int height) {
        int smallWidth = Math.max(1, width / DOWNSCALE);
        int smallHeight = Math.max(1, height / DOWNSCALE);
        if (smallBitmap == null || smallBitmap.getWidth() != smallWidth
                || smallBitmap.getHeight() != smallHeight) {
            if (smallBitmap != null) {
                smallBitmap.recycle();
            }
            smallBitmap = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        }
        smallBitmap.eraseColor(0);

        blurredView.getLocationOnScreen(blurredLocation);
        getLocationOnScreen(ownLocation);
        Canvas small = new Canvas(smallBitmap);
        small.scale(smallWidth / (float) width, smallHeight / (float) height);
        small.translate(blurredLocation[0] - ownLocation[0] - blurredView.getScrollX(),
                blurredLocation[1] - ownLocation[1] - blurredView.getScrollY());
        // The only softening is this 1/8 downscale and the filtered upscale below; no blur pass is
        // run on the small bitmap, unlike EtsyBlur, which blurs it before drawing it back.
        blurredView.draw(small);

        dest.set(0, 0, width, height);
        canvas.drawBitmap(smallBitmap, null, dest, bitmapPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (smallBitmap != null) {
            smallBitmap.recycle();
            smallBitmap = null;
        }
    }
}
