/*
 * Holds a video player and a no-data placeholder and shows one or the other depending on the URL
 * passed to setVideo. A resume that follows a pause while the page is shown calls loadData.
 * loadData runs the empty showData only on the first call.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.brivatia.industry.R;

public class ActiveHolder2 extends AbsMainViewHolder implements View.OnClickListener {
    private JzvdStd videoplayer;

    private TextView noData;

    public ActiveHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        videoplayer = findViewById(R.id.videoplayer);
        noData = findViewById(R.id.noData);

    }

    /**
     * Set in onPause and cleared at the end of onResume, so a resume that was not preceded by a
     * pause skips the reload check.
     */
    private boolean mPaused;

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because loadData is guarded by isFirstLoadData, only the first such call reaches
        // showData.
        if (isShowed() && mPaused) {
            loadData();
        }
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (isFirstLoadData()) {
            showData();
        }
    }

    /**
     * An empty or null value, or one that lacks the substring "http" (such as "clip.mp4"), hides
     * the player and shows noData.
     */
    public void setVideo(String s) {
        if (TextUtils.isEmpty(s) || !s.contains("http")) {
            videoplayer.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            // Loads the URL with an empty title in normal, non-fullscreen mode.
            videoplayer.setUp(s, "", JzvdStd.SCREEN_NORMAL);
        }
    }

    private void showData() {

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activeholder2;
    }
}
