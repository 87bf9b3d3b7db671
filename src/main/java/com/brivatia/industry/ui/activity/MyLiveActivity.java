/*
 * Collects a title for a new live broadcast and asks the server for a push address. The tap
 * handler rejects a blank title. getPushUrl then posts the trimmed title as JSON with the stored
 * token, and on code 200 it opens MyLiveDetailsActivity with the returned data and closes this
 * screen.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.PiliAddressBean;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * 开始直播：填写直播标题，取得推流地址和房间后进入 MyLiveDetailsActivity。
 */
public class MyLiveActivity extends BaseActivity {

    EditText et;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("开始直播");
        et = findViewById(R.id.et);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimming first means a title made only of spaces counts as empty.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                ToastUtils.showShort("请输入直播标题");
                return;
            }
            getPushUrl(et.getText().toString().trim());
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sends {"playName": title} as the JSON body of a POST request.
     */
    public void getPushUrl(String playName) {
        JSONObject object = new JSONObject();
        object.put("playName", playName);
        RequestParams params = new RequestParams();
        // An empty token is sent when none is stored in "share_data".
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.applicationJson(object);
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/auth/getPushUrl"), params, new BaseHttpRequestCallback() {
            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                PiliAddressBean bean = new Gson().fromJson(responseBody, PiliAddressBean.class);
                if (bean.getCode() == 200) {
                    // Calling finish removes the form from the back stack, so leaving the
                    // broadcast screen does not return here. The returned data must be
                    // Serializable or Parcelable to go into the extra.
                    startActivity(new Intent(MyLiveActivity.this, MyLiveDetailsActivity.class).putExtra("bean", bean.data));
                    finish();
                } else {
                    // Any other code keeps the form open and shows the server's message.
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }
}
