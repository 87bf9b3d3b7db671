/*
 * Shows a title and an HTML body, both taken from the launching intent's "title" and "con" extras.
 * The body is rendered in a WebView with JavaScript enabled, and the back button finishes the
 * screen.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

public class UnionDelActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_del;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        WebSettings webSettings = wv.getSettings();
        // Enables scripts inside the HTML that is loaded next.
        webSettings.setJavaScriptEnabled(true);
        // the extra holds raw HTML, not a URL
        wv.loadDataWithBaseURL(null, getIntent().getStringExtra("con"), "text/html", "UTF-8", null);

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
