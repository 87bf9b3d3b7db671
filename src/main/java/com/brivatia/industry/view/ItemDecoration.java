/*
 * Row divider for a vertical RecyclerView. getItemOffsets reserves space plus line height below
 * each row, and onDraw paints a line of that height inside the reserved gap, inset by the list's
 * side padding. Both sizes are converted from dp once, in the constructor.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线：每行下方留出 space dp，正中画一条 height dp 高、给定颜色的线。
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSpace;
    private final int mHeight;

    public ItemDecoration(Context context, int color, int space, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(color);
        mSpace = (int) (space * density);
        // Clamped to at least 1 px so a thin line never rounds away: 0.3 dp at density 2 gives 0,
        // which is raised to 1.
        mHeight = Math.max(1, (int) (height * density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace + mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts half the spacing below the row, so it sits in the middle of the gap.
            // With a space of 10 px and a height of 2 px, the 12 px gap has 5 px above the line
            // and 5 px below it.
            int top = child.getBottom() + mSpace / 2;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
        }
    }
}
