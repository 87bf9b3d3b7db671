/*
 * Shows either a web address or an HTML string in a WebView, chosen by the type extra. The start
 * methods pack the title, url and type into the intent, and initViews reads them back, sets the
 * title and loads the content.
 */
package com.brivatia.industry.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

/**
 * 网页：type 为 1 时 url 是一段 HTML 文本，直接显示；否则打开该地址。
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        // Defaults to type 0, which loads url as an address.
        start(context, title, url, 0);
    }

    public static void start(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        // JavaScript is turned on for both addresses and inline HTML.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes link navigation stay inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Type 1 treats the url extra as markup, such as <p>hi</p>, rendered with no base URL. Any
        // other value, including a missing extra read as 0, is loaded as an address.
        if (getIntent().getIntExtra("type", 0) == 1) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void loadData() {
    }
}
