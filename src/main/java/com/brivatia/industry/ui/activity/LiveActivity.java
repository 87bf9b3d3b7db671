/*
 * Shows the live-class screen: a banner image, a horizontal strip and a two-column grid of live
 * broadcasts filled from one shared response, and a two-column grid of recorded videos. Setup runs
 * in initVariables, which registers a broadcast receiver, builds the three lists, then starts the
 * banner, live-list and recorded-video requests, each carrying the token stored in the
 * "share_data" preferences. Each list response refills its list and toggles an empty-state image.
 * Tapping a live item asks the server whether it is still playing, then either opens it or asks
 * the user to pay. Tapping a recorded video checks the user's points first: these are cached in
 * pointsIBean and requested again on every resume. Depending on the result, the video opens, a
 * payment is offered, or the user is sent to recharge.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brivatia.industry.bean.PlayStatusBean;
import com.brivatia.industry.bean.PlayViodeIngBean;
import com.brivatia.industry.bean.RoomVideoBean;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.bean.getImageBean;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.GlideImageLoader1;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.HomeShopInfoView;
import com.brivatia.industry.widgets.TXX5WebView;
import com.brivatia.industry.widgets.WebViewActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 *
 * 直播
 */
public class LiveActivity extends BaseActivity implements HomeShopInfoView {

    @BindView(R.id.myRecy1)
    RecyclerView myRecy1;

    @BindView(R.id.myRecy2)
    RecyclerView myRecy2;

    @BindView(R.id.myRecy3)
    RecyclerView myRecy3;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv1)
    ImageView iv1;

    @BindView(R.id.iv2)
    ImageView iv2;

    LiveAdapter1 adapter1;
    LiveAdapter2 adapter2;
    LiveAdapter3 adapter3;
    /**
     * list1 and list2 are cleared and refilled together from the same getPlayViodeIng response, so
     * they hold the same live items; list1 feeds the horizontal strip and list2 the grid.
     */
    List<PlayViodeIngBean.DataBean> list1;
    List<PlayViodeIngBean.DataBean> list2;
    /**
     * Recorded videos from findRoomVideo; after a successful payment gotoPay sets the paid item's
     * pay flag to 1 in the adapter's data, so the next tap opens it directly.
     */
    List<RoomVideoBean.DataBean> list3;

    HomeShopPresenter presenter;
    private IntentFilter intentFilter;
    LocalReceiver receiver;

    /**
     * Null until OnImageseSuccess first runs; while it is null, taps on recorded videos are
     * refused with a toast.
     */
    UserPointsIBean pointsIBean;

    /**
     * Divider-like view that getPlayViodeIng hides and shows together with myRecy1.
     */
    @BindView(R.id.view)
    View view;

    @Override
    protected void initVariables() {
        presenter = new HomeShopPresenter(this);
        intentFilter = new IntentFilter();
        // Receiving "share_data_payOrder" reloads the live lists. "share_data_payOrder1" is
        // accepted but triggers nothing in LocalReceiver.
        intentFilter.addAction("share_data_payOrder");
        intentFilter.addAction("share_data_payOrder1");
        receiver = new LocalReceiver();
        registerReceiver(receiver, intentFilter);
        initView();
        getImages();
        initListener();
    }

    public void initView() {
        setTitle("直播课堂");
        list1 = new ArrayList<>();
        // Horizontal linear layout for the live strip; both grids below use two columns.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter1 = new LiveAdapter1(R.layout.adapter_live1, list1);
        myRecy1.setLayoutManager(manager);
        myRecy1.setAdapter(adapter1);


        list2 = new ArrayList<>();
        myRecy2.setLayoutManager(new GridLayoutManager(this, 2));
        adapter2 = new LiveAdapter2(R.layout.adapter_live2, list2);
        myRecy2.setAdapter(adapter2);
        // Live-list request starts only after list1, list2 and both adapters exist, because its
        // callback clears and notifies them.
        getPlayViodeIng();


        list3 = new ArrayList<>();
        myRecy3.setLayoutManager(new GridLayoutManager(this, 2));
        adapter3 = new LiveAdapter3(R.layout.adapter_live3, list3);
        myRecy3.setAdapter(adapter3);
        // Recorded-video request is issued after adapter3 is set, since its callback fills list3
        // and notifies adapter3.
        findRoomVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the presenter for the user's points on each resume, so a balance changed on another
        // screen (such as after recharging) is seen when returning here.
        presenter.userPointsI();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    public void initListener() {
        // Both live lists route to getPlayStatus with the stream name; position indexes the list
        // the adapter was built on.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            getPlayStatus(list1.get(position).getName(), list1.get(position));
        });
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            getPlayStatus(list2.get(position).getName(), list2.get(position));
        });
        adapter3.setOnItemClickListener((adapter, view, position) -> {
            // Points are needed to decide between paying and recharging, so without them nothing
            // is attempted.
            if (pointsIBean == null) {
                ToastUtils.showLong("数据获取失败");
                return;
            }

            // pay == 1 marks a video already paid for; it opens in TXX5WebView with its title and
            // desc.
            if (list3.get(position).getPay() == 1) {
                TXX5WebView.start(LiveActivity.this, list3.get(position).getTitle(),
                        list3.get(position).getDesc());
            } else {
                // Example: user point 50, video points 80, so 50 < 80 and the recharge dialog
                // shows "80"; with point 100 the payment dialog for 80 points opens instead.
                if (pointsIBean.data.getPoint() < list3.get(position).getPoints()) {
                    showPerfectData1(list3.get(position).getPoints() + "");
                    return;
                }
                showPerfectData(list3.get(position).getPoints() + "", list3.get(position).getId(), position);
            }

        });
    }

    /**
     * Confirming the dialog posts a points payment for videoId; position is carried through so
     * gotoPay can update that row on success.
     */
    public void showPerfectData(String points, int videoId, int position) {
        String message = "此录播需支付" + points + "积分才可观看";
        DialogUitls.showSimpleDialogNew(mContext, "是否支付", "支付", "取消", message, false, false,
                (dialog, text) -> {
                    // Request body is the JSON object {"videoId": id}, sent as application/json
                    // with the stored token and an "android" platform header.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoId", videoId);
                    RequestParams params = new RequestParams();
                    params.addHeader("token", SPUtils.getInstance("share_data")
                            .getString("token", ""));
                    params.addHeader("platform", "android");
                    params.addHeader("Content-Type", "application/json");
                    params.applicationJson(jsonObject);
                    params.setRequestBody(MediaType.parse("Content-Type; application/json"),
                            new Gson().toJson(jsonObject));
                    gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api//room/auth/payPoints"),
                            position);
                });
    }

    /**
     * Only offers a way to recharge: confirming opens MyintegralActivity, no payment request is
     * made.
     */
    public void showPerfectData1(String points) {
        String message = "该录播需要" + points + "积分，当前积分不足，请前往充值";
        DialogUitls.showSimpleDialogNew(mContext, "是否支付", "支付", "取消", message, false, false,
                (dialog, text) -> {
                    startActivity(new Intent(LiveActivity.this, MyintegralActivity.class));
                });
    }

    /**
     * Posts the prepared params to path and parses the reply as DataResponse; only code 200 counts
     * as paid.
     */
    public void gotoPay(RequestParams requestParams, String path, int position) {
        HttpRequest.post(path, requestParams, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String s, Headers headers) {
                super.onResponse(response, s, headers);
                try {
                    DataResponse bean = new Gson().fromJson(s, DataResponse.class);
                    // The server message is shown for any parseable reply, success or failure.
                    ToastUtils.showLong(bean.msg);
                    if (bean.code == 200) {
                        //支付成功
                        adapter3.getData().get(position).setPay(1);
                        adapter3.notifyDataSetChanged();
                        WebViewActivity.start(LiveActivity.this, list3.get(position).getTitle(),
                                list3.get(position).getDesc(), 1);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged; the user sees no message.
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
     * Shown when a live stream is playing but the item's pay flag is not 1; confirming clears the
     * stored "phone" preference and opens CashActivity with the item passed as "Bean".
     */
    public void HelloInfo(PlayViodeIngBean.DataBean bean) {
        DialogUitls
                .showSimpleDialogNew(mContext, "直播费用", "确定", "取消", "请先支付直播费用", false, false,
                        new DialogUitls.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                SPUtils.getInstance("share_data").put("phone", "");
                                Intent intent = new Intent(LiveActivity.this, CashActivity.class)
                                        .putExtra("Bean", bean);
                                startActivity(intent);
                            }
                        });

    }

    /**
     * The two "more" links open their respective full-list screens.
     */
    @OnClick({R.id.tv_more1, R.id.tv_more2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more1:
                startActivity(new Intent(this, More1Activity.class));
                break;
            case R.id.tv_more2:
                startActivity(new Intent(this, More2Activity.class));
                break;
        }
    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse shopResponse) {

    }

    /**
     * Points arrive through this callback; the response is cast to UserPointsIBean and cached for
     * the recorded-video click checks.
     */
    @Override
    public void OnImageseSuccess(DataResponse shopResponse) {
        pointsIBean = (UserPointsIBean) shopResponse;
    }

    @Override
    public void OnSuccess(DataResponse shopResponse) {

    }

    @Override
    public void OnFailed(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initVariables registered, tied to the activity's lifetime.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Only "share_data_payOrder" has an effect, reloading list1 and list2 through getPlayViodeIng.
     */
    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("share_data_payOrder")) {
                getPlayViodeIng();
            } else if (intent.getAction().equals("share_data_payOrder1")) {

            }
        }
    }

    /**
     * Row for the horizontal live strip: snapshot image, user name and play title.
     */
    class LiveAdapter1 extends BaseQuickAdapter<PlayViodeIngBean.DataBean, BaseViewHolder> {
        public LiveAdapter1(int layoutResId, @Nullable List<PlayViodeIngBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayViodeIngBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getSnapshot(),
                    helper.getView(R.id.iv_Head));
            helper.setText(R.id.userName, item.getUserName());
            helper.setText(R.id.playTitle, item.getPlayTitle());
        }
    }

    /**
     * Grid cell for live broadcasts; same data as LiveAdapter1 plus a count.
     */
    class LiveAdapter2 extends BaseQuickAdapter<PlayViodeIngBean.DataBean, BaseViewHolder> {
        public LiveAdapter2(int layoutResId, @Nullable List<PlayViodeIngBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayViodeIngBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getSnapshot(),
                    helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_userName, item.getUserName());
            // The count is an int, so it is turned into text before setText.
            helper.setText(R.id.tv_count, item.getCount() + "");
            helper.setText(R.id.tv_title, item.getPlayTitle());
        }
    }

    /**
     * Grid cell for recorded videos: image, user name, type name, count and title.
     */
    class LiveAdapter3 extends BaseQuickAdapter<RoomVideoBean.DataBean, BaseViewHolder> {
        public LiveAdapter3(int layoutResId, @Nullable List<RoomVideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomVideoBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getImage(),
                    helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_userName, item.getUserName());
            helper.setText(R.id.tv_typeName, item.getTypeName());
            helper.setText(R.id.tv_count, item.getCount() + "");
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Fetches the first page (page 0, size 10) of recorded videos with sortType 2 and replaces
     * list3 with the result.
     */
    public void findRoomVideo() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data")
                .getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("sortType", 2);
        params.addFormDataPart("page", 0);
        params.addFormDataPart("size", 10);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/findRoomVideo"), params,
                new BaseHttpRequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResponse(Response response, String s, Headers headers) {
                        super.onResponse(response, s, headers);
                        try {
                            RoomVideoBean bean = new Gson().fromJson(s, RoomVideoBean.class);
                            // list3 is cleared before the code is checked, so a non-200 reply
                            // leaves it empty and the iv2 placeholder is shown below.
                            list3.clear();
                            if (bean.getCode() == 200) {
                                list3.addAll(bean.getData());
                                adapter3.notifyDataSetChanged();
                            } else {
                                ToastUtils.showLong(bean.getMsg());
                            }
                            // iv2 is the empty-state image: hidden when there are videos, shown
                            // otherwise.
                            if (list3.size() > 0) {
                                iv2.setVisibility(View.GONE);
                            } else {
                                iv2.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Log.e("返回", "Exception=" + e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // A failed request also shows the empty-state image.
                        iv2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the current live broadcasts with typeId 0 and loads the same items into list1 and
     * list2; also rerun when the pay-order broadcast arrives.
     */
    public void getPlayViodeIng() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data")
                .getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("typeId", 0);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/getPlayViodeIng"), params,
                new BaseHttpRequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResponse(Response response, String s, Headers headers) {
                        super.onResponse(response, s, headers);
                        try {
                            PlayViodeIngBean bean = new Gson()
                                    .fromJson(s, PlayViodeIngBean.class);
                            list2.clear();
                            list1.clear();
                            if (bean.getCode() == 200) {
                                list2.addAll(bean.getData());
                                list1.addAll(bean.getData());
                            } else {
                                ToastUtils.showLong(bean.getMsg());
                                // On a non-200 reply the strip and its divider are hidden right
                                // away, and the size check below keeps them hidden because both
                                // lists were cleared.
                                myRecy1.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                            adapter1.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            // Visibility follows list2's size: with items, iv1 hides and the strip
                            // and divider show; with none, the reverse.
                            if (list2.size() > 0) {
                                iv1.setVisibility(View.GONE);
                                myRecy1.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                            } else {
                                iv1.setVisibility(View.VISIBLE);
                                myRecy1.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("返回", "Exception=" + e.toString());
                            // A parse error or failed request shows iv1 but leaves the strip's
                            // visibility as it was.
                            iv1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        iv1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Loads the banner image with typeId 0; the reply carries a single image URL.
     */
    public void getImages() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data")
                .getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("typeId", 0);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/shop/getImage"), params,
                new BaseHttpRequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResponse(Response response, String s, Headers headers) {
                        super.onResponse(response, s, headers);
                        try {
                            getImageBean bean = new Gson().fromJson(s, getImageBean.class);
                            if (bean.getCode() == 200) {
                                List<String> images = new ArrayList<>();
                                // An empty URL is skipped, so the banner may be started with an
                                // empty image list.
                                if (!TextUtils.isEmpty(bean.getData().getImageUrl())) {
                                    images.add(bean.getData().getImageUrl());
                                }
                                // Banner settings are applied before start(), which builds the
                                // pages from them.
                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                banner.setImageLoader(new GlideImageLoader1());
                                banner.setImages(images);
                                banner.setBannerAnimation(Transformer.Default);
                                banner.isAutoPlay(true);
                                // Auto-play switches pages every 5000 ms.
                                banner.setDelayTime(5000);
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                banner.start();
                            } else {
                                ToastUtils.showLong(bean.getMsg());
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

    /**
     * Asks the server whether the stream called name is playing, then decides what to open for
     * bean.
     */
    public void getPlayStatus(String name, PlayViodeIngBean.DataBean bean) {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data")
                .getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("name", name);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/getPlayStatus"), params,
                new BaseHttpRequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResponse(Response response, String s, Headers headers) {
                        super.onResponse(response, s, headers);
                        try {
                            PlayStatusBean bean1 = new Gson().fromJson(s, PlayStatusBean.class);
                            if (bean1.getCode() == 200) {
                                // isData() true means the stream is live; false shows the "live
                                // has ended" toast.
                                if (bean1.isData()) {
                                    // Paid items (pay == 1) go straight to LiveDetailsActivity
                                    // with the item as "Bean"; unpaid ones get the payment prompt.
                                    if (bean.getPay() == 1) {
                                        startActivity(new Intent(LiveActivity.this, LiveDetailsActivity.class)
                                                .putExtra("Bean", bean));
                                    } else {
                                        HelloInfo(bean);
                                    }
                                } else {
                                    ToastUtils.showLong("直播已结束");
                                }
                            } else {
                                ToastUtils.showLong(bean1.getMsg());
                            }
                        } catch (Exception e) {
                            // Unlike the other requests, a parse error here is reported to the
                            // user as a server error.
                            ToastUtils.showLong("服务器错误");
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
}
