/*
 * Shows one goods item passed in the launching Intent together with the user's default shipping
 * address and points balance, and places an order for it. Each onResume asks the presenter for the
 * address and the points, and the presenter callbacks fill the address block and keep the points
 * that gate the send button. On send, after the checks and a confirmation dialog, showPerfectData
 * builds a JSON order body and posts it through gotoPay, which routes the response by payType to a
 * WeChat pay request, an Alipay background thread, or an immediate success. Alipay results return
 * through mHandler as broadcasts, which the registered LocalReceiver turns into opening the order
 * list on a status tab.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AddressBean;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.GoodBean;
import com.brivatia.industry.bean.UploadResult;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.popuwindiw.toPayPopup;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.PayResult;
import com.brivatia.industry.view.HomeShopInfoView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

/*
* 确认订单
* */
public class OrderConfirmActivity extends BaseActivity implements HomeShopInfoView {
//微信支付 Api
    IWXAPI api;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvOriginalprice)
    TextView tvOriginalprice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_freeAdmission)
    TextView tv_freeAdmission;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.rmb)
    TextView rmb;
    @BindView(R.id.iv_Address)
    ImageView iv_Address;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Goods to order, read from the "bean" extra; when it is null, loadData draws nothing and the
     * send button does nothing.
     */
    GoodBean bean;
    AddressBean addressBean;
    HomeShopPresenter presenter;
    /**
     * Stays 0 until OnSuccess stores the chosen address id; the send click refuses to order while
     * it is 0.
     */
    int addressId;
    //积分
    UserPointsIBean pointsIBean;
    //动态广播
    private IntentFilter intentFilter;
    //内部类，自定义的广播接收器
    LocalReceiver receiver;
    @Override
    protected void initVariables() {
        // The cast throws if the extra is some other Serializable type; a missing extra just
        // leaves bean null.
        bean = (GoodBean) getIntent().getSerializableExtra("bean");
        presenter=new HomeShopPresenter(this);
        //创建intentFilter对象
        intentFilter = new IntentFilter();
        //给intentFilter添加支付结果的动作，LocalReceiver通过这些值接收广播
        intentFilter.addAction("share_data_payOrder");
        intentFilter.addAction("share_data_payOrder1");
        //创建自定义的广播接收器
        receiver=new LocalReceiver();
        //用intentFilter注册自定义的广播接收器
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so address and points are fetched
        // again after returning from the address or points screens.
        presenter.getDefaultAddress();
        presenter.userPointsI();
    }
    //自定义的广播接收器，通过接收Intent再做出相应的反应
    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches open the order list without finishing this screen; an action other
            // than the two registered ones does nothing.
            if (intent.getAction().equals("share_data_payOrder")){
                startActivity(new Intent(OrderConfirmActivity.this,OrderListActivity.class).putExtra("status",1));
            }else if (intent.getAction().equals("share_data_payOrder1")){
                startActivity(new Intent(OrderConfirmActivity.this,OrderListActivity.class).putExtra("status",0));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播接收者
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void loadData() {
        // Without the goods there is nothing to render, so the views keep their layout defaults.
        if (bean==null){
            return;
        }
        initView();
    }
    @SuppressLint("SetTextI18n")
    public void initView(){
        // Strikes through the original price so it reads as the old price next to tvPrice.
        tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        List<String> listImges=new ArrayList<>();
        // The image field holds comma separated URLs and only the first is shown; for
        // "a.jpg,b.jpg" the list is [a.jpg, b.jpg] and a.jpg is loaded. Any exception falls back
        // to adding the whole value as a single entry.
        try {
            String[] split = bean.data.getImage().split(",");
            for (int i = 0; i < split.length; i++) {
                listImges.add(split[i]);
            }
        }catch (Exception e){
            listImges.add(bean.data.getImage());
        }
        // Needed because split can return an empty array, for example "," splits into no elements,
        // leaving nothing to load.
        if (listImges.size()>0) {
            Glide.with(BaseApplication.getContext()).load(listImges.get(0)).into(iv_icon);
        }
        tv_name.setText(bean.data.getName());
        tvOriginalprice.setText("￥"+bean.data.getPrice());
        tv_integral.setText(bean.data.getIntegral()+"积分");
        rmb.setText("￥"+bean.data.getMoney());
        // Mode 1 prices in points only, 2 in points plus money, 3 in money only; any other mode
        // leaves the three labels unchanged. With integral 500 and money 20, mode 2 sets tv_m to
        // "500积分  +￥20".
        switch (bean.data.getMode()){
            case 1:
                tv_all.setText(bean.data.getIntegral()+"积分");
                tv_m.setText(bean.data.getIntegral()+"积分");
                tvPrice.setText(bean.data.getIntegral()+"积分");
                break;
            case 2:
                tv_all.setText("积分"+bean.data.getIntegral()+" +￥"+bean.data.getMoney()+"RMB");
                tv_m.setText(bean.data.getIntegral()+"积分  +￥"+bean.data.getMoney());
                tvPrice.setText(bean.data.getIntegral()+"积分  +￥"+bean.data.getMoney()+"RMB");
                break;
            case 3:
                tv_all.setText("￥"+bean.data.getMoney()+"RMB");
                tv_m.setText("￥"+bean.data.getMoney());
                tvPrice.setText("￥"+bean.data.getMoney()+"RMB");
                break;
        }
        // The cast truncates toward zero before the switch; 0 shows the postage, 1 shows free
        // shipping, and every other value prints the original uncast threshold.
        switch ((int)bean.data.getFreeAdmission()){
            case 0:
                tv_freeAdmission.setText("￥"+String.valueOf(bean.data.getPostage()));
                break;
            case 1:
                tv_freeAdmission.setText("免邮费");
                break;
            default:
                tv_freeAdmission.setText("其他满"+bean.data.getFreeAdmission()+"包邮");
                break;
        }
    }
    @Override
    public void OnSuccess(DataResponse data) {
        // Casts the response to the default address; the add-address icon is hidden and the
        // address block shown in its place.
        addressBean= (AddressBean) data;
        iv_Address.setVisibility(View.GONE);
        rl_address.setVisibility(View.VISIBLE);
        tv_name1.setText("收货人 ： "+addressBean.data.getName());
        tv_phone.setText(addressBean.data.getPhone());
        tv_address.setText(addressBean.data.getProvince()+addressBean.data.getCity()+addressBean.data.getArea()+addressBean.data.getAddress());
        // Kept for the order body built in showPerfectData.
        addressId=addressBean.data.getId();
        // Turning the send button red marks that an address now exists and an order can be placed.
        tv_send.setBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void OnFailed(String data) {

    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse data) {
        // Only points-only orders get a toast here, but the screen closes for every mode.
        if (bean.data.getMode()==1){
            //兑换成功
            ToastUtils.showLong("支付成功");
        }
        finish();
    }

    @Override
    public void OnImageseSuccess(DataResponse data) {
        // Stored so the send click can compare the balance with the price in points.
        pointsIBean= (UserPointsIBean) data;
        tv_point.setText(""+pointsIBean.data.getPoint());
    }

    @OnClick({R.id.tv_Address, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Address:
                // Request code 101; the address is picked up again by onResume when this screen
                // returns.
                startActivityForResult(new Intent(this, AddressManagementActivity.class), 101);
                break;
            case R.id.tv_send:
                if (bean==null){
                    return;
                }
                // The points response has not arrived yet, so the click is ignored without a
                // message.
                if (pointsIBean==null){
                    return;
                }
                // With 300 points and a price of 500 points the user sees a toast and is sent to
                // the points screen instead of ordering.
                if (pointsIBean.data.getPoint()<bean.data.getIntegral()){
                    ToastUtils.showLong("积分不够");
                    startActivity(new Intent(this, MyintegralActivity.class));
                    return;
                }
                if (addressId==0){
                    ToastUtils.showLong("请选择地址");
                    return;
                }
                // The dialog shows tv_all, the total text chosen by mode in initView.
                showPerfectData(tv_all.getText().toString());

                break;
        }
    }
   /**
    * Written by the pay choice listeners before each request; gotoPay reads its own payType
    * parameter, which shadows this field.
    */
   private int payType;
    public void gotoPay(RequestParams params, String url, int payType) {
        // Posts the order, then parses the same response twice: first as a base DataResponse whose
        // code must be 200, then as the bean that matches payType. Any parsing or handling
        // exception is only logged, so the user gets no message in that case.
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseString, Headers headers) {
                super.onResponse(response, responseString, headers);
                try {
                    Log.e("返回","response="+responseString);
                    DataResponse dataResponse = new Gson().fromJson(responseString, DataResponse.class);
                    if (dataResponse.code!=200){
                        ToastUtils.showLong(dataResponse.msg);
                        return;
                    }
                    // payType 0 means WeChat and 1 means Alipay; -1 means nothing is left to pay,
                    // so a 200 response already completes the order and the list opens on status
                    // 1.
                    if (payType == 0) {
                        AppDataBean appDataBean = new Gson().fromJson(responseString, AppDataBean.class);
                        weixin(appDataBean);
                    } else if (payType == 1) {
                        UploadResult uploadResult = new Gson().fromJson(responseString.toString(), UploadResult.class);
                        goPay(uploadResult.getData().getAliPay());
                    } else if (payType==-1){
                        ToastUtils.showLong("支付成功");
                        startActivity(new Intent(OrderConfirmActivity.this,OrderListActivity.class).putExtra("status",1));
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("返回","Exception="+e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network or HTTP failures only show the library's message; nothing else on the
                // screen changes.
                ToastUtils.showLong(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /*
    微信支付
     */
    public void weixin(AppDataBean appDataBean) {
        // Every PayReq field comes from the server response except packageValue, which is a fixed
        // value; the api object is rebuilt for each payment with the server-supplied app id.
        api = WXAPIFactory.createWXAPI(this, appDataBean.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = appDataBean.getData().getAppid();
        request.partnerId = appDataBean.getData().getPartnerid();
        request.prepayId = appDataBean.getData().getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = appDataBean.getData().getNoncestr();
        request.timeStamp = appDataBean.getData().getTimestamp();
        request.sign = appDataBean.getData().getSign();
        api.sendReq(request);
    }

    /**
     * Tags messages from the Alipay thread so handleMessage can tell them apart.
     */
    final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showLong("支付成功");
                    Intent intent = new Intent();
                    intent.setAction("share_data_payOrder");
                    sendBroadcast(intent);
                    setResult(101);
                } else {
                    ToastUtils.showLong("Payment failed:" + payResult);
                    Intent intent = new Intent();
                    intent.setAction("share_data_payOrder1");
                    sendBroadcast(intent);
                    setResult(101);
                }
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result map
     * back to mHandler; the true argument lets the SDK show its loading UI.
     */
    public void goPay(String orderInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Confirming the dialog builds the headers and a JSON body with addressId and goodsId, then
     * picks payType. Mode other than 1 always shows the pay choice popup. Mode 1 with
     * freeAdmission 1 posts at once with payType -1; otherwise it shows the popup if postage is
     * above 0 and posts with -1 if not. For example mode 1, freeAdmission 0, postage 8 shows the
     * popup, while postage 0 orders directly.
     */
    public void showPerfectData(String mode) {
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消", mode, false, false,
                new DialogUitls.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        //下单请求参数
                        JSONObject object = new JSONObject();
                        RequestParams params = new RequestParams();
                        // Token comes from the "share_data" preferences and is an empty string
                        // when none is stored.
                        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                        params.addHeader("platform", "android");
                        params.addHeader("Content-Type", "application/json");
                        object.put("addressId", addressId);
                        object.put("goodsId", bean.data.getId());
                        if (bean.data.getMode()!=1){
                            toPayPopup choiceAreaPop = new toPayPopup(OrderConfirmActivity.this);
                            choiceAreaPop.showAtLocation(tv_send, Gravity.BOTTOM, 0, 0);
                            choiceAreaPop.setOnItemListener(new toPayPopup.onItemListener() {
                                @Override
                                public void onWeixin() {
                                    // The same object and params are reused, so payType is added
                                    // just before sending; the body is set both through
                                    // applicationJson and setRequestBody.
                                    payType=0;
                                    object.put("payType", payType);
                                    params.applicationJson(object);
                                    params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                    gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                    choiceAreaPop.dismiss();
                                }

                                @Override
                                public void onPay() {
                                    payType=1;
                                    object.put("payType", payType);
                                    params.applicationJson(object);
                                    params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                    gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                    choiceAreaPop.dismiss();
                                }
                            });
                        }else {
                            // Case 0 falls through into default, so every freeAdmission value
                            // except 1 goes through the postage check below.
                            switch ((int)bean.data.getFreeAdmission()){
                                //0非免邮费；其他满X包邮：纯积分订单不计金额，同样按邮费处理
                                case 0:
                                default:
                                    if (bean.data.getPostage()>0){
                                        toPayPopup choiceAreaPop = new toPayPopup(OrderConfirmActivity.this);
                                        choiceAreaPop.showAtLocation(tv_send, Gravity.BOTTOM, 0, 0);
                                        choiceAreaPop.setOnItemListener(new toPayPopup.onItemListener() {
                                            @Override
                                            public void onWeixin() {
                                                payType=0;
                                                object.put("payType", payType);
                                                params.applicationJson(object);
                                                params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                                gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                                choiceAreaPop.dismiss();
                                            }

                                            @Override
                                            public void onPay() {
                                                payType=1;
                                                object.put("payType", payType);
                                                params.applicationJson(object);
                                                params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                                gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                                choiceAreaPop.dismiss();
                                            }
                                        });
                                    }else {
                                        // No postage is owed on a points-only order, so the order
                                        // is posted without an external payment step.
                                        payType=-1;
                                        object.put("payType", payType);
                                        params.applicationJson(object);
                                        params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                        gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                    }
                                    break;
                                //1免邮费
                                case 1:
                                    // Free shipping on a points-only order also needs no payment,
                                    // so it posts directly with payType -1.
                                    payType=-1;
                                    object.put("payType", payType);
                                    params.applicationJson(object);
                                    params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(object));
                                    gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/auth/saveOrder"), payType);
                                break;
                            }
                        }

                    }
                });
    }

}
