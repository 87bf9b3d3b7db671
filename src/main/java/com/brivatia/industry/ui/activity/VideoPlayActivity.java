/*
 * Plays one video in a Jzvd player, taking the address from the "video" intent extra. BaseActivity
 * supplies the layout id and calls the init hooks. initViews starts playback once the player view
 * is bound.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

/**
 * 播放一段视频：地址由 extra "video" 给出。
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("视频");
        // setUp must come before startVideo. The empty title and SCREEN_NORMAL keep the player
        // inline. If the extra is missing, getStringExtra returns null and null is passed as the
        // address.
        videoplayer.setUp(getIntent().getStringExtra("video"), "", Jzvd.SCREEN_NORMAL);
        videoplayer.startVideo();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // When the player itself consumes the back press, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback and sound as soon as the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
    }
}
