/*
 * Shows a message detail. The title comes from the "title" intent extra, and the "des" extra is an
 * HTML fragment that gets wrapped in a page whose viewport matches the device width and whose
 * style stretches every image to full width with auto height.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

public class MsgDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg_details;
    }
    
    @Override
    protected void initVariables() {
    
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        title.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        // With a wide viewport, the WebView takes its layout width from the injected viewport meta
        // tag.
        settings.setUseWideViewPort(true);
        // If the "des" extra is absent, string concatenation inserts the text "null" into the
        // page.
        String context = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\"/>" +
                "<style>img {    width: 100%!important;    height: auto!important;}</style></head></body>" +
                getIntent().getStringExtra("des") + "<body><html>";
        // The HTML string is loaded directly with an empty base URL and UTF-8 encoding; nothing is
        // fetched from the network for the page itself.
        webView.loadDataWithBaseURL("", context, "text/html", "UTF-8", "");

    }

    @Override
    protected void loadData() {

    }
}
