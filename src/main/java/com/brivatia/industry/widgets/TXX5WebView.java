package com.brivatia.industry.widgets;

import android.content.Context;

/**
 * 录播的页面：录播的 desc 是一段 HTML 文本（付费后同一段文本也交给 WebViewActivity 显示）。
 */
public class TXX5WebView {

    public static void start(Context context, String title, String url) {
        // Type 1: url holds HTML text, which is shown as is.
        WebViewActivity.start(context, title, url, 1);
    }
}
