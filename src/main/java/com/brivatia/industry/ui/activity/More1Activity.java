/*
 * Lists the rooms that are live right now in a two-column grid and opens a chosen room either in
 * the live view or in the payment screen. loadData fetches the rooms once with the stored token,
 * appends them to the list the adapter shares, and then shows or hides the empty-state image. A
 * click looks up that same list by position, so the adapter's data and this list must stay the
 * same object.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.PlayViodeIngBean;
import com.brivatia.industry.util.ImgLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * 更多直播：正在直播的房间；已付费（或免费）的进入直播间，其余先去支付。
 */
public class More1Activity extends BaseActivity {

    RecyclerView myRecy;
    ImageView iv;
    /**
     * Shared with the adapter, which is built on this very list, so adding to it and calling
     * notifyDataSetChanged is how new rooms appear.
     */
    List<PlayViodeIngBean.DataBean> list = new ArrayList<>();
    LiveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more1;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("正在直播");
        myRecy = findViewById(R.id.myRecy);
        iv = findViewById(R.id.iv);
        myRecy.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LiveAdapter(R.layout.adapter_live2, list);
        myRecy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only pay == 1 opens the room directly; any other value, including 0, goes to
            // CashActivity first. In both cases the whole item travels as the "Bean" extra.
            Class<?> next = list.get(position).getPay() == 1 ? LiveDetailsActivity.class : CashActivity.class;
            startActivity(new Intent(this, next).putExtra("Bean", list.get(position)));
        });
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences; an empty string is sent when none is
        // stored.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("typeId", 0);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/getPlayViodeIng"), params, new BaseHttpRequestCallback() {
            @Override
            public void onResponse(Response response, String s, Headers headers) {
                super.onResponse(response, s, headers);
                PlayViodeIngBean bean = new Gson().fromJson(s, PlayViodeIngBean.class);
                if (bean.getCode() == 200) {
                    // Rooms are appended to what is already there, not replacing it.
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(bean.getMsg());
                }
                // Runs after both branches, so the empty image also shows when the server returns
                // a non-200 code and nothing had been loaded before.
                iv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    class LiveAdapter extends BaseQuickAdapter<PlayViodeIngBean.DataBean, BaseViewHolder> {
        public LiveAdapter(int layoutResId, List<PlayViodeIngBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayViodeIngBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getSnapshot(), helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_userName, item.getUserName());
            // Adding "" turns the count into text, so setText receives a string instead of an int.
            helper.setText(R.id.tv_count, item.getCount() + "");
            helper.setText(R.id.tv_title, item.getPlayTitle());
        }
    }
}
