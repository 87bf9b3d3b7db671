/*
 * Shows the price of a live room passed in the launching intent and takes payment for it through
 * WeChat or Alipay. Tapping tv_send opens a confirm dialog, then a popup to pick the channel.
 * gotoPay posts a JSON order and hands the server's reply to the matching SDK. The Alipay outcome
 * comes back from a worker thread through mHandler, which broadcasts an action that this
 * activity's own LocalReceiver picks up. The shared fields bean, payType and api carry state
 * between these callbacks.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import com.brivatia.industry.bean.PlayViodeIngBean;
import com.brivatia.industry.bean.UploadResult;
import com.brivatia.industry.popuwindiw.toPayPopup;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

public class CashActivity extends BaseActivity {
    @BindView(R.id.birth)
    TextView birth;
    /**
     * Message tag that the Alipay worker thread puts on its result so mHandler's switch can
     * recognise it.
     */
    final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Created again on each WeChat payment, using the app id from that payment's server reply.
     */
    IWXAPI api;
    /**
     * The room being paid for. Its price, push URL, id and user id fill the order body, and it is
     * forwarded to LiveDetailsActivity once payment succeeds.
     */
    PlayViodeIngBean.DataBean bean;
    /**
     * 0 selects WeChat and 1 selects Alipay. The value is written into the order body and also
     * tells gotoPay how to parse the reply.
     */
    int payType;
    /**
     * Registered in initVariables and unregistered in onDestroy, so it lives exactly as long as
     * this activity.
     */
    LocalReceiver receiver;
    private IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initVariables() {
        // Reads the extra under key "bean". loadData later overwrites this field from the key
        // "Bean".
        bean = (PlayViodeIngBean.DataBean) getIntent().getSerializableExtra("bean");
        intentFilter = new IntentFilter();
        intentFilter.addAction("share_data_payOrder");
        intentFilter.addAction("share_data_payOrder1");
        receiver = new LocalReceiver();
        // Not exported, so only broadcasts sent from inside this app reach it, such as the ones
        // mHandler sends.
        registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);

    }

    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The success broadcast opens the detail screen and passes the same room under "Bean".
            // This activity stays open.
            if (intent.getAction().equals("share_data_payOrder")) {
                startActivity(new Intent(CashActivity.this, LiveDetailsActivity.class).putExtra("Bean", bean));
            } else
                intent.getAction().equals("share_data_payOrder1");


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is only set once initVariables has registered it, so this check avoids
        // unregistering a receiver that never existed.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        // When the extra is missing, the method returns before the click listener is attached, so
        // tv_send does nothing.
        bean = (PlayViodeIngBean.DataBean) getIntent().getSerializableExtra("Bean");
        if (bean == null) {
            return;
        }
        birth.setText("￥" + bean.getPrice());
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the button's own label, not the price from bean.
                showPerfectData(tv_send.getText().toString());
            }
        });

    }

    public void showPerfectData(String string_num) {
        String textContent = "本次观看直播需支付" + string_num;
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消", textContent, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // object and params are built once per confirm and shared by both popup callbacks.
                // Each callback writes payType before serialising, so the body always carries the
                // channel that was tapped.
                JSONObject object = new JSONObject();
                RequestParams params = new RequestParams();
                params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                params.addHeader("platform", "android");
                params.addHeader("Content-Type", "application/json");
                // Stored as a Double so the JSON body holds a number rather than text.
                object.put("price", Double.valueOf(bean.getPrice()));
                object.put("pushUrl", bean.getRtmp());
                object.put("roomId", bean.getId());
                object.put("userId", bean.getUserId());
                toPayPopup choiceAreaPop = new toPayPopup(CashActivity.this);
                choiceAreaPop.showAtLocation(tv_send, Gravity.BOTTOM, 0, 0);
                choiceAreaPop.setOnItemListener(new toPayPopup.onItemListener() {
                    @Override
                    public void onWeixin() {
                        payType = 0;
                        object.put("payType", payType);
                        params.applicationJson(object);
                        params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                        // payType is passed separately from the body so that gotoPay knows which
                        // reply shape to expect.
                        gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/payRoom"), payType);
                        choiceAreaPop.dismiss();
                    }

                    @Override
                    public void onPay() {
                        payType = 1;
                        object.put("payType", payType);
                        params.applicationJson(object);
                        params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                        gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/payRoom"), payType);
                        choiceAreaPop.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Parses the reply twice: first as DataResponse to read code and msg, then, only when code is
     * 200, as the bean for the chosen channel. Any code other than 200 shows msg as a toast.
     * onFailure and onFinish add nothing beyond the base callback.
     */
    public void gotoPay(RequestParams params, String url, int type) {
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseStr, Headers headers) {
                super.onResponse(response, responseStr, headers);
                try {
                    Log.e("返回", "response=" + responseStr);
                    DataResponse response1 = new Gson().fromJson(responseStr, DataResponse.class);
                    if (response1.code == 200) {
                        if (type == 0) {
                            // For WeChat, the data object of AppDataBean carries the prepay fields
                            // that weixin copies into a PayReq.
                            AppDataBean dataBean = new Gson().fromJson(responseStr, AppDataBean.class);
                            weixin(dataBean);
                        } else if (type == 1) {
                            UploadResult result = new Gson().fromJson(responseStr.toString(), UploadResult.class);
                            // For Alipay, data.aliPay is the order string that goPay hands to
                            // PayTask.
                            goPay(result.getData().getAliPay());
                        } else if (type == -1) {
                            ToastUtils.showLong("支付成功");
                            finish();
                        }
                    } else {
                        ToastUtils.showLong(response1.msg);
                    }
                } catch (Exception e) {
                    // Parse and SDK errors are only logged, and the user gets no message.
                    Log.e("返回", "Exception=" + e.toString());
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

    /**
     * Copies the server's prepay fields one to one into the request. packageValue is the fixed
     * value that WeChat app payment expects. The outcome of the payment is not handled in this
     * class.
     */
    public void weixin(AppDataBean dataBean) {
        api = WXAPIFactory.createWXAPI(this, dataBean.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = dataBean.getData().getAppid();
        request.partnerId = dataBean.getData().getPartnerid();
        request.prepayId = dataBean.getData().getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getData().getNoncestr();
        request.timeStamp = dataBean.getData().getTimestamp();
        request.sign = dataBean.getData().getSign();
        api.sendReq(request);
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map is sent to mHandler so that toasts and broadcasts happen on the main thread.
     */
    public void goPay(String result) {
        final String orderInfo = result;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CashActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        Intent intent = new Intent();
                        intent.setAction("share_data_payOrder");
                        // Picked up by this activity's LocalReceiver, which then opens the live
                        // detail screen.
                        sendBroadcast(intent);
                        // Both branches set the same result code 101, so a caller cannot tell
                        // success from failure by the code alone.
                        CashActivity.this.setResult(101);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtils.showLong("Payment failed" + ":" + payResult);
                        Intent intent = new Intent();
                        intent.setAction("share_data_payOrder1");
                        sendBroadcast(intent);
                        CashActivity.this.setResult(101);
                    }
                    break;
                }
            }
        }
    };
}
