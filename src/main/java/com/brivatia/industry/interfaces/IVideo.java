package com.brivatia.industry.interfaces;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Contract for pages that host web video and need to switch to and from full screen.
 */
public interface IVideo {

    /**
     * 视频播放状态
     * @return
     */
    boolean isVideoState();

    /**
     * 视频全屏时回调
     * @param view
     * @param callback
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * 视频全屏退出时回调
     */
    void onHideCustomView();
}
