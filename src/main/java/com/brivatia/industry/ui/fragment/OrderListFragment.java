/*
 * Shows the shop orders for one status filter and lets the user open, cancel, confirm receipt of,
 * track or pay each order. onCreateView reads the status argument, registers a receiver for the
 * "share_data_payOrder" action and asks HomeShopPresenter for the orders. The presenter answers
 * through the HomeShopInfoView callbacks. OnSuccess refills the shared list, and
 * OnGoodsTypeSuccess reloads it. Payment posts the order id and chosen pay type, then passes the
 * server's reply either to the WeChat SDK or to Alipay's PayTask. PayTask runs on a worker thread,
 * and its result comes back through mHandler.
 */
package com.brivatia.industry.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseFragment;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.OrderLIstBean;
import com.brivatia.industry.bean.SaveOrderBean;
import com.brivatia.industry.bean.UploadResult;
import com.brivatia.industry.popuwindiw.toPayPopup;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.ui.activity.OrderDetailsActivity;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.PayResult;
import com.brivatia.industry.view.HomeShopInfoView;
import com.brivatia.industry.widgets.WebViewActivity;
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

/**
 * 订单列表
 */

public class OrderListFragment extends BaseFragment implements HomeShopInfoView {

    Unbinder unbinder;
    HomeShopPresenter presenter;
    MyAdapter myAdapter;
    /**
     * Status filter taken from the fragment arguments and passed to every findOrderList call,
     * including the reloads.
     */
    int status;
    /**
     * The same instance backs MyAdapter, and the item click handler indexes into it by position.
     * It must be changed in place, never replaced, or the adapter stops seeing updates.
     */
    List<OrderLIstBean.DataBean> list;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Created again for each WeChat payment in weixin.
     */
    IWXAPI api;

    /**
     * Storing status in the arguments lets it survive when the fragment is recreated. onCreateView
     * reads it back, defaulting to 0.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment f = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orderlist, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Assumes the fragment was created through newInstance. Without arguments, getArguments
        // returns null and this call throws.
        status = getArguments().getInt("status", 0);
        intentFilter = new IntentFilter("share_data_payOrder");//指定要过滤的Action
        receiver=new LocalReceiver();
        // Registered on the activity, so the receiver stays active until onDestroy removes it.
        getActivity().registerReceiver(receiver, intentFilter);//注册广播监听器
        list = new ArrayList<>();
        presenter = new HomeShopPresenter(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MyAdapter(R.layout.adapter_order, list);
        rv.setAdapter(myAdapter);
        presenter.findOrderList(status, 0, 100);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen with the tapped order's id as the "id" extra.
                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        return v;
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The cast requires the presenter to deliver an OrderLIstBean here. Its data must be
        // non-null because size() is called on it.
        OrderLIstBean orderLIstBean = (OrderLIstBean) response;
        // An empty result hides the list and shows the nocontent placeholder; any other result
        // does the opposite.
        if (orderLIstBean.data.size() > 0) {
            nocontent.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        // Clearing and then refilling keeps the instance the adapter holds, so
        // notifyDataSetChanged redraws the new rows.
        list.clear();
        list.addAll(orderLIstBean.data);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse data) {
        // Runs after a successful change such as a status update, and reloads the list with the
        // same arguments.
        presenter.findOrderList(status, 0, 100);
    }

    @Override
    public void OnImageseSuccess(DataResponse data) {

    }

    @Override
    public void OnFailed(String str) {
        ToastUtils.showLong(str);
    }

    /**
     * Fills one order row. Rows are recycled, so every view whose state depends on the item must
     * be set on each bind.
     */
    class MyAdapter extends BaseQuickAdapter<OrderLIstBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<OrderLIstBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderLIstBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_orderNo, "订单编号 ： " + item.getOrderNo());
            Glide
                    .with(getActivity())
                    .load(item.getImage())
                    .into((ImageView) helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_price, "￥" + item.getPrice());
            ((TextView) helper.getView(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Mode 1 shows points only, mode 2 points plus money, and mode 3 money only. Any other
            // mode leaves tv_mode as it was.
            switch (item.getMode()) {
                case 1:
                    helper.setText(R.id.tv_mode, item.getIntegral() + "积分");
                    break;
                case 2:
                    helper.setText(R.id.tv_mode, item.getIntegral() + "积分+￥" + item.getMoney());
                    break;
                case 3:
                    helper.setText(R.id.tv_mode, "￥" + item.getMoney());
                    break;
            }
            // 行会被复用：先收起全部按钮，再按状态显示
            helper.getView(R.id.See).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.payment).setVisibility(View.GONE);
            helper.getView(R.id.Receiving).setVisibility(View.GONE);
            helper.getView(R.id.logistics).setVisibility(View.GONE);
            // Status 0 (cancelled) shows See. Status 1 (awaiting payment) shows cancel and pay.
            // Statuses 2 and 3 show text only, and 5 (awaiting receipt) shows receipt and
            // logistics. Any other value leaves tv_status unchanged, with every button hidden.
            switch (item.getStatus()) {
                case 0:
                    helper.setText(R.id.tv_status, "已取消");
                    helper.setVisible(R.id.See, true);
                    break;
                case 1:
                    helper.setText(R.id.tv_status, "待付款");
                    helper.setVisible(R.id.tv_cancel, true);
                    helper.setVisible(R.id.payment, true);
                    break;
                case 2:
                    helper.setText(R.id.tv_status, "待发货");
                    break;
                case 3:
                    helper.setText(R.id.tv_status, "已完成");
                    break;
                case 5:
                    helper.setText(R.id.tv_status, "待收货");
                    helper.setVisible(R.id.Receiving, true);
                    helper.setVisible(R.id.logistics, true);
                    break;
            }
            // Listeners are set again on every bind so that each one captures the current row's
            // item rather than a recycled one.
            helper.setOnClickListener(R.id.logistics, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(getActivity(), "查看物流", "https://m.kuaidi100.com/app/?coname=uc");
                }
            });
            helper.setOnClickListener(R.id.Receiving, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming receipt requests status 3, the value shown as completed.
                    showPerfectData("确认收货", "是否确认收货", 3, item.getId());
                }
            });
            helper.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling requests status 0, the value shown as cancelled.
                    showPerfectData("取消订单", "是否取消订单", 0, item.getId());
                }
            });
            helper.setOnClickListener(R.id.payment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request headers and body are prepared before the user picks a method.
                    // Only payType differs between the two choices.
                    toPayPopup choiceAreaPop = new toPayPopup(getActivity());
                    choiceAreaPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    JSONObject jsonObject = new JSONObject();
                    RequestParams params = new RequestParams();
                    // The token comes from the "share_data" preferences, or is empty if none is
                    // stored.
                    params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                    params.addHeader("platform", "android");
                    params.addHeader("Content-Type", "application/json");
                    jsonObject.put("id", item.getId());

                    choiceAreaPop.setOnItemListener(new toPayPopup.onItemListener() {
                        @Override
                        public void onWeixin() {
                            // payType 0 and gotoPay type 0 select the WeChat path. The Alipay
                            // branch below uses 1 for both.
                            jsonObject.put("payType", 0);
                            params.applicationJson(jsonObject);
                            params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(jsonObject));
                            gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/payOrder"), 0);
                            choiceAreaPop.dismiss();
                        }

                        @Override
                        public void onPay() {
                            jsonObject.put("payType", 1);
                            params.applicationJson(jsonObject);
                            params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(jsonObject));
                            gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/payOrder"), 1);
                            choiceAreaPop.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Message tag that links the result from goPay's worker thread to mHandler.
     */
    final int SDK_PAY_FLAG = 1;



    /**
     * Posts the payment request. type decides how a reply with code 200 is used: 0 feeds WeChat
     * parameters to weixin, 1 passes the Alipay order string to goPay, and -1 only shows a toast.
     * Any other code shows the server's msg.
     */
    public void gotoPay(RequestParams params, String url, int type) {
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String result, Headers headers) {
                super.onResponse(response, result, headers);
                // Any parse failure or exception from the payment calls is only logged, and the
                // user sees nothing.
                try {
                    Log.e("返回", "response=" + result);
                    // The body is parsed once as DataResponse to read code and msg. It is parsed
                    // again as the type that matches the chosen method.
                    DataResponse dataResponse = new Gson().fromJson(result, DataResponse.class);
                    if (dataResponse.code == 200) {
                        if (type == 0) {
                            AppDataBean data = new Gson().fromJson(result, AppDataBean.class);
                            weixin(data);
                        } else if (type == 1) {
                            UploadResult data = new Gson().fromJson(result.toString(), UploadResult.class);
                            goPay(data.getData().getAliPay());
                        } else if (type == -1) {
                            ToastUtils.showLong("支付成功");
                        }
                    } else {
                        ToastUtils.showLong(dataResponse.msg);
                    }
                } catch (Exception e) {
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

    public void weixin(AppDataBean data) {
        // The API object is built with the appid from the server reply, and the same appid goes
        // into the request.
        api = WXAPIFactory.createWXAPI(getActivity(), data.getData().getAppid());
        PayReq req = new PayReq();
        req.appId = data.getData().getAppid();
        req.partnerId = data.getData().getPartnerid();
        req.prepayId = data.getData().getPrepayid();
        // A fixed package value that the WeChat SDK expects in app payment requests.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getData().getNoncestr();
        req.timeStamp = data.getData().getTimestamp();
        req.sign = data.getData().getSign();
        api.sendReq(req);
    }

    /**
     * payV2 blocks until the payment screen returns, so it runs on a new thread instead of the UI
     * thread.
     */
    public void goPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back as msg.obj because toasts have to be shown from
                // mHandler's thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the default constructor, so it handles messages on the looper of the thread
     * that constructed the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showLong("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showLong("Payment failed:" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reloads the orders whenever a "share_data_payOrder" broadcast arrives.
     */
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action, so the check repeats the filter.
            if (intent.getAction().equals("share_data_payOrder")) {
                presenter.findOrderList(status, 0, 100);
            }
        }

    }
    LocalReceiver receiver;
    private IntentFilter intentFilter;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null if onCreateView never ran, and in that case there is nothing to
        // unregister.
        if(receiver!=null){
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Asks for confirmation before changing an order. Only the confirm button sends a
     * SaveOrderBean with the given id and newStatus to the presenter.
     */
    public void showPerfectData(String title, String message, int newStatus, int id) {
        DialogUitls.showSimpleDialogNew(getActivity(), title, "确定", "取消", message, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                final SaveOrderBean orderStatus = new SaveOrderBean();
                orderStatus.setId(id);
                orderStatus.setStatus(newStatus);
                presenter.modifyOrderStatus(orderStatus);
            }
        });
    }
}
