/*
 * Shows a WeChat account and QR code fetched from the server, with a button that copies the
 * account text to the clipboard. initVariables builds the request headers from the stored token
 * and starts the GET in getHelpInfo. Its callback parses the JSON into HelpInfoBean and fills
 * weChat and qrCode. The copy button reads whatever text weChat holds at the moment of the click,
 * so the account text is only available to copy after a successful response has filled it in.
 */
package com.brivatia.industry.ui.activity;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.HelpInfoBean;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.Response;

public class HelpInfoActivity extends BaseActivity {


    @BindView(R.id.weChat)
    TextView weChat;
    @BindView(R.id.qrCode)
    ImageView qrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty weChat text stops the copy with a toast instead of placing an empty
                // string on the clipboard.
                if (TextUtils.isEmpty(weChat.getText().toString())){
                    ToastUtils.showLong("获取微信号失败");
                    return;
                }
                //获取剪贴板管理器：

                if (getSDKVersionNumber() >= Build.VERSION_CODES.HONEYCOMB){
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(weChat.getText().toString());
                }else{
                    android.content.ClipboardManager cbm = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    cbm.setPrimaryClip(ClipData.newPlainText(null, weChat.getText().toString()));
                }
                ToastUtils.showLong("已复制到粘贴板");
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences; when none is stored the header is
        // still sent, as an empty string.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "android");
        getHelpInfo(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/getHelpInfo"));
    }

    public void getHelpInfo(RequestParams params, String url){
        // The request runs asynchronously and results arrive only through this callback; onFailure
        // does nothing beyond the base class, so a network error leaves both views unchanged.
        HttpRequest.get(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String data, Headers headers) {
                super.onResponse(response, data, headers);
                try{
                    Log.e("返回","response=" + data);
                    // Gson returns null for an empty body, and a missing data field makes
                    // getData() null; either case throws a NullPointerException that the catch
                    // below logs, leaving the views untouched.
                    HelpInfoBean bean = new Gson().fromJson(data, HelpInfoBean.class);
                    // Any code other than 200 leaves the views as they are, without a message to
                    // the user.
                    if (bean.getCode() != 200) return;
                    weChat.setText(bean.getData().getWeChat());

                    // Glide is bound to the application context, so the load is not tied to this
                    // activity's lifecycle.
                    Glide.with(BaseApplication.getContext())
                            .load(bean.getData().getQrCode())
                            .into(qrCode);
                }catch (Exception e){
                    Log.e("返回","Exception=" + e.toString());
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    public int getSDKVersionNumber() { int sdkVersion;
        try {
            // Build.VERSION.SDK is the API level as a string; a value that does not parse falls
            // back to 0, which selects the else branch in the copy handler.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion; }
}
