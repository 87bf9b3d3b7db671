/*
 * Lets the user withdraw part of a stored balance to an Alipay account. The balance is read from
 * the default SPUtils store under "roomMoney" on every resume. The send button checks the account,
 * name and amount fields in that order, parses the amount and rejects it when it exceeds the
 * stored balance. Only after those checks does it call extract, which posts the three values as
 * JSON with a token header. On code 200, extract saves the returned data as the new balance and
 * closes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.ExtractBean;
import com.google.gson.Gson;

import okhttp3.Headers;

public class ExtractActivity extends BaseActivity {


    @BindView(R.id.roomMoney)
    TextView roomMoney;
    /**
     * The amount field is bound to the view with id images.
     */
    @BindView(R.id.images)
    EditText amount;
    @BindView(R.id.alipay)
    EditText alipay;
    @BindView(R.id.alipayName)
    EditText alipayName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so the screen shows the latest stored balance.
        roomMoney.setText(SPUtils.getInstance().getString("roomMoney"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("余额提现");
    }

    @Override
    protected void loadData() {
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field, each with its own toast, so one tap shows
                // only one message.
                if (TextUtils.isEmpty(alipay.getText().toString())) {
                    ToastUtils.showLong("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(alipayName.getText().toString())) {
                    ToastUtils.showLong("请输入支付宝姓名");
                    return;
                }
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    ToastUtils.showLong("请输入提现金额");
                    return;
                }
                // Double.valueOf accepts text such as "12.5"; text such as "abc" throws and shows
                // the invalid-amount toast.
                double money;
                try {
                    money = Double.valueOf(amount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入正确的提现金额");
                    return;
                }
                // Compared against the stored balance, or "0" when none is stored. With a balance
                // of "50", an amount of 80 is refused and 50 passes; with no balance, any positive
                // amount is refused.
                if (money > Double.valueOf(SPUtils.getInstance().getString("roomMoney", "0"))) {
                    ToastUtils.showLong("提现金额大于可提现金额");
                    return;
                }
                extract();
            }
        });
    }

    public void extract() {
        JSONObject params = new JSONObject();
        RequestParams p = new RequestParams();
        // The token comes from the separate "share_data" store, not the default one that holds the
        // balance. An empty token is sent when none is saved.
        p.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        p.addHeader("platform", "android");
        p.addHeader("Content-Type", "application/json");
        params.put("alipay", alipay.getText().toString());
        params.put("alipayName", alipayName.getText().toString());
        // money is sent as the raw typed text rather than the parsed double, so "050" goes out as
        // "050".
        params.put("money", amount.getText().toString());
        p.applicationJson(params);

        HttpRequest.post(ServerConfig.url("http://203.0.113.1/industrial_engineering_api/user/extract"), p, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onResponse(String jsonString, Headers headers) {
                super.onResponse(jsonString, headers);
                try {
                    Gson gson = new Gson();
                    // A body Gson cannot map, or an empty one that leaves extractBean null, lands
                    // in the catch and shows the generic server-error toast.
                    ExtractBean extractBean = gson.fromJson(jsonString, ExtractBean.class);
                    if (extractBean.code == 200) {
                        ToastUtils.showLong("提交成功");
                        // The server's data becomes the new stored balance, and the text view is
                        // updated just before the activity finishes.
                        SPUtils.getInstance().put("roomMoney",extractBean.getData());
                        roomMoney.setText(SPUtils.getInstance().getString("roomMoney"));
                        ExtractActivity.this.finish();
                    } else {
                        // Any code other than 200 shows the server's msg and keeps the screen
                        // open.
                        ToastUtils.showLong(extractBean.msg);
                    }

                } catch (Exception e) {
                    ToastUtils.showLong("服务器错误");
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                // Request failures show the same generic toast as a parse error, and the fields
                // keep their values.
                ToastUtils.showLong("服务器错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }
}
