/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: written from this app's calls only. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A rounded line at the bottom of the tab strip that slides under the selected tab. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the tab's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width given by setLineWidth, centred on the tab. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();
    private final List<Rect> contentBounds = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onPositionsChanged(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds.clear();
        this.titleBounds.addAll(titleBounds);
        this.contentBounds.clear();
        this.contentBounds.addAll(contentBounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's LinePagerIndicator does nothing in onPageSelected. This stub moves the
        // line to the selected tab when no scroll offset is pending.
        if (positionOffset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleBounds.size();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        float f = current == next ? 0f : positionOffset;

        float[] a = span(current);
        float[] b = span(next);
        // Both edges move linearly with the offset. The library passes the offset through start
        // and end interpolators, which are linear by default.
        float left = a[0] + (b[0] - a[0]) * f;
        float right = a[1] + (b[1] - a[1]) * f;
        float bottom = getHeight();
        lineRect.set(left, bottom - lineHeight, right, bottom);

        paint.setColor(colorAt(current, next, f));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    /** Horizontal extent of the line under tab i, by mode. */
    private float[] span(int i) {
        Rect title = titleBounds.get(i);
        if (mode == MODE_EXACTLY) {
            float center = title.exactCenterX();
            return new float[] {center - lineWidth / 2f, center + lineWidth / 2f};
        }
        if (mode == MODE_WRAP_CONTENT && i < contentBounds.size()) {
            Rect content = contentBounds.get(i);
            return new float[] {content.left, content.right};
        }
        return new float[] {title.left, title.right};
    }

    private int colorAt(int current, int next, float f) {
        // With no colors set this stub paints the line white. The library skips setting a color in
        // that case and leaves the Paint at its default.
        if (colors.isEmpty()) {
            return Color.WHITE;
        }
        int from = colors.get(current % colors.size());
        int to = colors.get(next % colors.size());
        if (from == to) {
            return from;
        }
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
