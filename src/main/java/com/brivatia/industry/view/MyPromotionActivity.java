/*
 * Shows the current user's "below" list, fetched from a remote endpoint, in a RecyclerView, with
 * an image placeholder when the list is empty. initVariables attaches an adapter backed by the
 * shared mDatas list. loadData calls findBelow, which sends an authenticated GET request and
 * parses the JSON with Gson. On a 200 code it refills mDatas in place and notifies the adapter.
 * Because the adapter holds the same list instance, mDatas must only be mutated, never reassigned.
 */
package com.brivatia.industry.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.FindBelowBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class MyPromotionActivity extends BaseActivity {
    MAdapter mAdapter;
    /**
     * The adapter's backing list; it is cleared and refilled on each successful response.
     */
    List<FindBelowBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Shown when a successful response has no items, and hidden when it has some.
     */
    ImageView nocontent;
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_promotion;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initVariables() {
        // rv must already be bound before this runs, otherwise setLayoutManager fails on a null
        // view.
        mAdapter = new MAdapter(R.layout.adapter_my_promotion, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        findBelow();
    }


    public void findBelow() {
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences; if no token is stored, an empty
        // string is sent.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        HttpRequest.get("http://203.0.113.10/industrial_engineering_api/user/findBelow", params, new BaseHttpRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String data, Headers headers) {
                super.onResponse(response, data, headers);
                try {
                    Gson gson = new Gson();
                    FindBelowBean belowBean = gson.fromJson(data, FindBelowBean.class);
                    // Any other code leaves the current list and placeholder unchanged and only
                    // shows the server message.
                    if (belowBean.getCode() == 200) {
                        mDatas.clear();
                        // For example, a response with 3 items replaces the list with those 3
                        // items and hides the placeholder. An empty array leaves the list cleared
                        // and shows the placeholder. A null data field throws and falls through to
                        // the catch.
                        if (belowBean.getData().size()>0){
                            mDatas.addAll(belowBean.getData());
                            nocontent.setVisibility(View.GONE);
                        }else {
                            if (mDatas.size() == 0) {
                                nocontent.setVisibility(View.VISIBLE);
                            }
                        }

                        // Called in both branches, so an emptied list also clears the rows already
                        // on screen.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(belowBean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors and null fields are only logged; the list and views keep their
                    // previous state.
                    Log.e("返回", "Exception=" + e.toString());
                }

            }

            // Network failures change nothing on screen and show no message.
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
     * Binds each item's image URL with Glide, and its name and phone as text.
     */
    class MAdapter extends BaseQuickAdapter<FindBelowBean.DataBean, BaseViewHolder> {
        public MAdapter(int layoutResId, List<FindBelowBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final FindBelowBean.DataBean item) {
            Glide.with(MyPromotionActivity.this).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.head));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getPhone());
        }
    }

}
