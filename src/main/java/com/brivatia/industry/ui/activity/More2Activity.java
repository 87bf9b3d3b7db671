/*
 * Shows a two-column grid of recorded videos fetched from the server and gates playback on the
 * user's points balance. findRoomVideo fills list3, which backs adapter3, using the sortType
 * chosen by the tabs. The balance is loaded separately through the presenter, refetched on every
 * onResume, and lands in pointsIBean via OnImageseSuccess. On a tap, an item already marked paid
 * opens directly. Otherwise the balance is compared with the item's price, which leads either to a
 * shortfall dialog that links to MyintegralActivity or to a confirm dialog that posts a payment. A
 * successful payment marks the row paid in place and opens the video.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

public class More2Activity extends BaseActivity implements HomeShopInfoView{
    @BindView(R.id.tabl)
    TabLayout tabl;
    @BindView(R.id.myRecy3)
    RecyclerView myRecy3;
    /**
     * The adapter is built on this same list instance, so clearing or filling it and then calling
     * notifyDataSetChanged redraws the grid, and click positions index straight into it.
     */
    List<RoomVideoBean.DataBean> list3;
    LiveAdapter3 adapter3;
    HomeShopPresenter presenter;
    /**
     * Stays null until the presenter's points callback arrives; until then every item tap only
     * shows a failure toast.
     */
    UserPointsIBean pointsIBean;
    /**
     * 1 for the first tab and 2 when the "热门" tab is selected; sent as the sortType query
     * parameter.
     */
    int sortType = 1;
    @BindView(R.id.iv)
    ImageView iv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more2;
    }

    @Override
    protected void initVariables() {
        // onTabSelected compares these label texts to pick sortType, so a renamed label must also
        // change that check.
        tabl.addTab(tabl.newTab().setText("最新"));
        tabl.addTab(tabl.newTab().setText("热门"));

        presenter = new HomeShopPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance on every return to this screen, for example after coming back from
        // MyintegralActivity, so the price check uses a fresh value.
        presenter.userPointsI();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("录播");
        list3 = new ArrayList<>();
        myRecy3.setLayoutManager(new GridLayoutManager(this, 2));
        adapter3 = new LiveAdapter3(R.layout.adapter_live3, list3);
        myRecy3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pointsIBean == null) {
                    ToastUtils.showLong("数据获取失败");
                } else {
                    // A pay value of 1 is what gotoPay writes after a successful payment, so such
                    // items open without another charge.
                    if (list3.get(position).getPay() == 1) {
                        WebViewActivity.start(More2Activity.this, list3.get(position).getTitle(), list3.get(position).getDesc(), 1);
                    } else {
                        // The check is strictly less-than: a balance of 30 against a price of 50
                        // shows the shortfall dialog, while a balance of exactly 50 goes on to the
                        // payment dialog.
                        if (pointsIBean.data.getPoint() < (list3.get(position).getPoints())) {
                            showPerfectData1("" + list3.get(position).getPoints());
                        } else {
                            showPerfectData("" + list3.get(position).getPoints(), list3.get(position).getId(), position);
                        }
                    }
                }

            }
        });
    }

    /**
     * Shortfall dialog. Confirming only navigates to MyintegralActivity and charges nothing.
     */
    public void showPerfectData1(String content) {
        String contentStr = "该录播需要" + content + "积分，当前积分不足，请前往充值";
        DialogUitls.showSimpleDialogNew(mContext, "是否支付", "支付", "取消", contentStr, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                startActivity(new Intent(More2Activity.this, MyintegralActivity.class));
            }

        });

    }

    /**
     * id is sent to the server as the video id; position is passed through so that the
     * asynchronous response can update the same row.
     */
    public void showPerfectData(String content, int id, int position) {
        String contentStr = "此录播需支付" + content + "积分才可观看";
        DialogUitls.showSimpleDialogNew(mContext, "是否支付", "支付", "取消", contentStr, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {

                // The body is the JSON object {"videoId": id}. The token comes from the
                // "share_data" preferences and is an empty string if none has been stored.
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("videoId", id);
                RequestParams params = new RequestParams();
                params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                params.addHeader("platform", "android");
                params.addHeader("Content-Type", "application/json");
                params.applicationJson(paramsObject);
                params.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(paramsObject));

                gotoPay(params, ServerConfig.url("http://203.0.113.10/industrial_engineering_api//room/auth/payPoints"), position);
            }

        });
    }


    /**
     * Posts the payment. The server's msg is shown whatever the outcome, and only code 200 unlocks
     * the row at position.
     */
    public void gotoPay(RequestParams params, String url, int position) {
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(Response response, String responseCode, Headers headers) {
                super.onResponse(response, responseCode, headers);

                try {
                    // A body that cannot be parsed, or that parses to null, lands in the catch, so
                    // a failed payment only logs and changes nothing on screen.
                    DataResponse dataResponse = new Gson().fromJson(responseCode, DataResponse.class);
                    ToastUtils.showLong(dataResponse.msg);
                    if (dataResponse.code == 200) {
                        // Marking the item paid means later taps take the direct-open branch;
                        // adapter3's data is list3, so the title and desc read on the next line
                        // come from the same item.
                        adapter3.getData().get(position).setPay(1);
                        adapter3.notifyDataSetChanged();
                        WebViewActivity.start(More2Activity.this, list3.get(position).getTitle(), list3.get(position).getDesc(), 1);


                    }

                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }
        });
    }

    @Override
    protected void loadData() {

        // Loads the list once with the default sortType 1 before the tab listener exists, so the
        // initial tab needs no selection event.
        findRoomVideo();
        tabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than "热门" resets to sort type 1. Tapping the current tab again
                // does nothing, because onTabReselected is empty.
                if (tab.getText().equals("热门")) {
                    sortType = 2;
                } else {
                    sortType = 1;
                }
                findRoomVideo();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Always requests page 0 with size 10, and each success replaces the whole list; no later
     * pages are fetched.
     */
    public void findRoomVideo() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("sortType", sortType);
        params.addFormDataPart("page", 0);
        params.addFormDataPart("size", 10);

        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/findRoomVideo"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                try {
                    RoomVideoBean bean = new Gson().fromJson(responseBody, RoomVideoBean.class);
                    if (bean.getCode() == 200) {
                        // Clearing before adding replaces the contents instead of appending, so
                        // switching tabs never mixes two sort orders.
                        list3.clear();
                        list3.addAll(bean.getData());
                        adapter3.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(bean.getMsg());
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }

                // Runs after the try block, so the empty-state image also reflects the list when
                // parsing failed or the code was not 200; in those cases the previous contents
                // stay in place.
                if (list3.size() > 0) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void OnSuccess(DataResponse response) {

    }

    @Override
    public void OnGoodsTypeSuccess(DataResponse response) {

    }

    @Override
    public void OnImageseSuccess(DataResponse response) {
        // The cast relies on the presenter delivering a UserPointsIBean to this callback; the
        // click handler reads data.getPoint() from it.
        pointsIBean = (UserPointsIBean) response;
    }

    @Override
    public void OnFailed(String error) {

    }

    /**
     * Binds one video card per item. The view count is turned into text by concatenating it with
     * an empty string.
     */
    class LiveAdapter3 extends BaseQuickAdapter<RoomVideoBean.DataBean, BaseViewHolder> {

        public LiveAdapter3(int layoutResId, @Nullable List<RoomVideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomVideoBean.DataBean item) {


            ImgLoader.displayAvatar(mContext, item.getImage(), helper.getView(R.id.iv_Head));  //头像
            helper.setText(R.id.tv_userName, item.getUserName());  //用户名
            helper.setText(R.id.tv_typeName, item.getTypeName());  //行业
            helper.setText(R.id.tv_count, item.getCount() + "");  //浏览量
            helper.setText(R.id.tv_title, item.getTitle());  //标题


        }
    }
}
