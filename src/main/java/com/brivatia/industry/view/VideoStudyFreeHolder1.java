/*
 * Course page view holder. init finds the WebView, and setContent renders an HTML string in it
 * with no base URL.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivatia.industry.R;

/**
 * 课程详情页：显示课程介绍（HTML）。
 */
public class VideoStudyFreeHolder1 extends AbsMainViewHolder {

    private WebView wv;

    public VideoStudyFreeHolder1(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        wv = findViewById(R.id.wv);
    }

    public void setContent(String content) {
        // Must run after init, because wv is null until then.
        wv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_study_free_holder1;
    }
}
