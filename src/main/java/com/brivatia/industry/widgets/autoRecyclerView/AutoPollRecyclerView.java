/*
 * Self-scrolling list. start posts a task that scrolls 2 px on each axis every 16 ms and reposts
 * itself while both flags hold. running means the task is active, and canRun means auto-scroll has
 * been requested. A touch therefore pauses scrolling and lifting the finger resumes it, and
 * detaching from the window stops it.
 */
package com.brivatia.industry.widgets.autoRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表：start() 后每 16 毫秒滚动一点，按住时暂停
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 Hz, so the list moves roughly 125 px per second on each axis.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private boolean canRun;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending task, so repeated start calls never leave two tasks
        // running.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stop leaves canRun true, so once start has been called, any release resumes
                // scrolling, even after an explicit stop.
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending task so it stops reposting once the view has left the window.
        stop();
    }
}
