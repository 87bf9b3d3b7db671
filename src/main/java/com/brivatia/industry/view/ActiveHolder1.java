/*
 * One page of the activity detail screen. init finds the WebView, and setContent renders an HTML
 * string in it with no base URL.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivatia.industry.R;

/**
 * 活动详情的“活动介绍”页：活动的图文内容（HTML）
 */
public class ActiveHolder1 extends AbsMainViewHolder {

    private WebView wv;

    public ActiveHolder1(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        wv = findViewById(R.id.wv);
    }

    public void setContent(String content) {
        // setContent must run after init, because wv is null until then.
        wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activeholder1;
    }
}
