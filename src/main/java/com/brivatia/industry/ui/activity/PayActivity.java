/*
 * Takes an amount and payment context from the intent, posts a pay order to the server on the
 * chosen channel, then hands the server's reply to the WeChat or Alipay SDK. A tap on pay builds a
 * JSON body in onViewClicked, and gotoPay posts it with the stored token. The response then
 * decides between weixin, which only dispatches the request to WeChat, and goPay, which runs
 * Alipay on a worker thread and reports back through mHandler. Only the Alipay path closes the
 * screen on success, and a detected failure on either path marks the amount as unpaid.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.UploadResult;
import com.brivatia.industry.util.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * 支付：活动报名费（platform 0）或积分充值（platform 1），微信（type 1）或支付宝（type 2）
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.amount)
    TextView tvAmount;
    @BindView(R.id.cb_wx)
    RadioButton cbWx;
    @BindView(R.id.cb_ali)
    RadioButton cbAli;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * The what-code by which mHandler recognises the Alipay result message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Amount string from the intent, shown on screen and sent unchanged in the order body.
     */
    String amount;
    int platform;
    /**
     * Channel as sent to the server: 0 is WeChat, 1 is Alipay. This differs from the intent's
     * "type" extra, where 1 preselects WeChat.
     */
    int payType;
    IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("支付");
        amount = getIntent().getStringExtra("amount");
        platform = getIntent().getIntExtra("platform", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvAmount.setText("¥" + amount);
        // Any "type" value other than 1 preselects Alipay, and a missing extra defaults to WeChat.
        if (getIntent().getIntExtra("type", 1) == 1) {
            cbWx.setChecked(true);
        } else {
            cbAli.setChecked(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // Read from the radio buttons at tap time, so the user's choice overrides the
                // intent's preselection.
                payType = cbWx.isChecked() ? 0 : 1;
                JSONObject object = new JSONObject();
                object.put("platform", platform);
                object.put("payType", payType);
                object.put("amount", amount);
                // Only platform 0, an activity sign-up, carries the activity id and attendee
                // fields. A missing activityId is sent as 0.
                if (platform == 0) {
                    object.put("activityId", getIntent().getIntExtra("activityId", 0));
                    object.put("name", getIntent().getStringExtra("name"));
                    object.put("phone", getIntent().getStringExtra("phone"));
                    object.put("company", getIntent().getStringExtra("company"));
                    object.put("position", getIntent().getStringExtra("position"));
                }
                RequestParams params = new RequestParams();
                // The login token is read from the "share_data" preferences on each tap.
                params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                params.addHeader("platform", "Android");
                params.addHeader("Content-Type", "application/json");
                params.applicationJson(object);
                gotoPay(params, ServerConfig.url(ServerConfig.API_URL + "pay/auth/payOrder"), payType);
                break;
        }
    }

    public void gotoPay(RequestParams params, String url, int type) {
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onResponse(Response response, String responseStr, Headers headers) {
                super.onResponse(response, responseStr, headers);
                try {
                    // The body is parsed first as a bare DataResponse to read code and msg. It is
                    // parsed again as the channel's own bean only when code is 200.
                    DataResponse response1 = new Gson().fromJson(responseStr, DataResponse.class);
                    if (response1.code == 200) {
                        // type is the payType captured when the request was built, so changing the
                        // radio button during the request does not change which SDK is used.
                        if (type == 0) {
                            weixin(new Gson().fromJson(responseStr, AppDataBean.class));
                        } else {
                            goPay(new Gson().fromJson(responseStr, UploadResult.class).getData().getAliPay());
                        }
                    } else {
                        ToastUtils.showLong(response1.msg);
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtils.showLong(msg);
            }
        });
    }

    public void weixin(AppDataBean dataBean) {
        // The app id comes from the server's reply, and the app is registered with WeChat under it
        // before the request is sent.
        api = WXAPIFactory.createWXAPI(this, dataBean.getData().getAppid());
        api.registerApp(dataBean.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = dataBean.getData().getAppid();
        request.partnerId = dataBean.getData().getPartnerid();
        request.prepayId = dataBean.getData().getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getData().getNoncestr();
        request.timeStamp = dataBean.getData().getTimestamp();
        request.sign = dataBean.getData().getSign();
        // 未安装微信时请求发不出去
        if (!api.sendReq(request)) {
            payFailed();
        }
    }

    public void goPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to mHandler, which runs on the main thread where the views can be touched.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // true asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private void payFailed() {
        ToastUtils.showLong("支付失败");
        // Appends 未支付 to the amount, so an amount of "50" shows "¥50 未支付". The screen stays open
        // so pay can be tapped again.
        tvAmount.setText("¥" + amount + " 未支付");
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showLong("支付成功");
                    finish();
                } else {
                    // Any other resultStatus, such as a cancelled payment, goes to payFailed.
                    payFailed();
                }
            }
        }
    };
}
