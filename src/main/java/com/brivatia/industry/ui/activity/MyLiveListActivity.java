/*
 * Lists the signed-in user's recorded live-room videos and lets the user unlock a video by
 * spending points before it opens in a web view. loadData builds the list and adapter, then
 * fetches the first page sorted by type 1. onResume asks HomeShopPresenter for the user's points
 * again each time the screen returns, and OnImageseSuccess keeps that answer in pointsIBean. A tap
 * on a row opens the video at once if it is already paid. Otherwise the stored balance decides
 * between a pay dialog, which posts payPoints, and a recharge dialog. After a successful payment
 * the row is marked paid and the video opens.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.RoomVideoBean;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.HomeShopInfoView;
import com.brivatia.industry.widgets.WebViewActivity;
import com.google.gson.Gson;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

public class MyLiveListActivity extends BaseActivity implements HomeShopInfoView {

    @BindView(R.id.myRecy)
    RecyclerView myRecy;
    /**
     * Adapter over list3; the response handlers change list3 and then notify this adapter, so both
     * must exist before any request returns.
     */
    LiveAdapter3 adapter3;

    List<RoomVideoBean.DataBean> list3;

    HomeShopPresenter presenter;
    /**
     * Latest points balance. It stays null until the points response arrives, and item clicks are
     * refused while it is null.
     */
    UserPointsIBean pointsIBean;

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("直播管理");
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLiveListActivity.this, MyLiveActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {
        // list3 is created here rather than at declaration, so findRoomVideo below must run only
        // after this line.
        list3 = new ArrayList<>();
        myRecy.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new LiveAdapter3(R.layout.adapter_live4, list3);
        myRecy.setAdapter(adapter3);
        //直播
        findRoomVideo();
        //直播点击
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The points call is started from onResume and may not have answered yet, so a tap
                // before then only shows a toast.
                if (pointsIBean == null) {
                    ToastUtils.showLong("数据获取失败");
                    return;
                }
                // A pay flag of 1 means the video is already unlocked, so no points check is
                // needed.
                if (list3.get(position).getPay() == 1) {
                    //已支付
                    WebViewActivity.start(MyLiveListActivity.this, list3.get(position).getTitle(), list3.get(position).getDesc(), 1);
                } else {
                    // Equal balance is enough: with 100 points and a video costing 100, the pay
                    // dialog is shown; with 80 points, the recharge dialog is shown instead.
                    if (pointsIBean.data.getPoint() >= list3.get(position).getPoints()) {
                        showPerfectData("" + list3.get(position).getPoints(), list3.get(position).getId(), position);
                    } else {
                        showPerfectData1("" + list3.get(position).getPoints());
                    }
                }
            }
        });
    }

    /**
     * Shown when the balance is below the video's price. Confirming only opens the points screen
     * and does not retry the purchase.
     */
    public void showPerfectData1(String points) {
        String strT = "该录播需要" + points + "积分，当前积分不足，请前往充值";
        String strO = "是否充值";
        String sureName = "充值";
        String cancelName = "取消";
        DialogUitls.showSimpleDialogNew(mContext, strO, sureName, cancelName, strT, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog Dialog, String content) {
                startActivity(new Intent(MyLiveListActivity.this, MyintegralActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a balance changed on the recharge screen is reloaded when the
        // user comes back.
        presenter.userPointsI();
    }

    /**
     * Asks the user to confirm spending points. On confirm it builds a JSON body holding videoId
     * and the stored token, then hands it to gotoPay together with the row position.
     */
    public void showPerfectData(String points, final int id, final int position) {
        String strT = "此录播需支付" + points + "积分才可观看";
        String strO = "是否支付";
        String sureName = "支付";
        String cancelName = "取消";
        DialogUitls.showSimpleDialogNew(mContext, strO, sureName, cancelName, strT, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog Dialog, String content) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("videoId", id);
                RequestParams params = new RequestParams();
                params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                params.addHeader("platform", "android");
                params.addHeader("Content-Type", "application/json");
                params.applicationJson(jsonObject);
                String req = new Gson().toJson(jsonObject);
                params.setRequestBody(MediaType.parse("Content-Type; application/json"), req);
                gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api//room/auth/payPoints"), position);
            }
        });
    }


    /**
     * Posts the payment request. The message the server returns is shown as a toast whether or not
     * the payment succeeded.
     */
    public void gotoPay(RequestParams params, String path, final int position) {
        HttpRequest.post(path, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);

                try {
                    Gson gson = new Gson();
                    // A body that is not valid JSON throws here; the catch below only logs it, so
                    // the list is left unchanged.
                    DataResponse sitListBean = gson.fromJson(responseBody, DataResponse.class);
                    ToastUtils.showLong(sitListBean.msg);
                    if (sitListBean.code == 200) {
                        // Marking the row paid means a later tap takes the already-paid branch and
                        // skips the points check. The shown balance is not reduced here; it is
                        // reloaded on the next onResume.
                        adapter3.getData().get(position).setPay(1);
                        adapter3.notifyDataSetChanged();
                        WebViewActivity.start(MyLiveListActivity.this, list3.get(position).getTitle(), list3.get(position).getDesc(), 1);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live_list;
    }

    @Override
    public void OnSuccess(DataResponse dataResponse) {

    }

    @Override
    public void OnImageseSuccess(DataResponse dataResponse) {
        // Assumes this callback carries a UserPointsIBean; any other DataResponse subtype would
        // fail this cast.
        pointsIBean = (UserPointsIBean) dataResponse;
    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse dataResponse) {
    }

    @Override
    public void OnFailed(String string) {
    }


    //直播
    public void findRoomVideo() {
        // Asks for page 0 with size 10, sorted by type 1, using the stored token; the reply is
        // trimmed further below.
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("sortType", 1);
        params.addFormDataPart("page", 0);
        params.addFormDataPart("size", 10);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/findRoomVideo"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                try {
                    Gson gson = new Gson();
                    RoomVideoBean roomVideoBean = gson.fromJson(responseBody, RoomVideoBean.class);
                    if (roomVideoBean.getCode() == 200) {
                        // At most five videos are kept: 3 returned videos are all added, while 10
                        // returned videos add only indices 0 to 4.
                        if (roomVideoBean.getData().size() < 5) {
                            list3.addAll(roomVideoBean.getData());
                        } else {
                            for (int i = 0; i < 5; i++) {
                                list3.add(roomVideoBean.getData().get(i));
                            }
                        }
                        adapter3.notifyDataSetChanged();
                    } else {
                        // A code other than 200 leaves the list empty and only shows the server
                        // message.
                        ToastUtils.showLong(roomVideoBean.getMsg());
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

    //直播
    class LiveAdapter3 extends BaseQuickAdapter<RoomVideoBean.DataBean, BaseViewHolder> {

        public LiveAdapter3(int layoutResId, @Nullable List<RoomVideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row: avatar image, user name, type name, view count turned into text, and
         * title.
         */
        @Override
        protected void convert(BaseViewHolder helper, RoomVideoBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getImage(), helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_userName, item.getUserName());
            helper.setText(R.id.tv_typeName, item.getTypeName());
            helper.setText(R.id.tv_count, item.getCount() + "");
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
