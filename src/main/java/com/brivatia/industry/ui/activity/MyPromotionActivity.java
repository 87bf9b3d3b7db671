/*
 * Shows the users who sit below the signed-in user. On load it fetches them with the stored token
 * and replaces the list contents. If the server returns no rows, a placeholder image is shown.
 * Each row shows an avatar, a name and a phone number.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.FindBelowBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class MyPromotionActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Created at declaration, so the adapter built in initVariables and the response handler share
     * this one list.
     */
    List<FindBelowBean.DataBean> mDatas = new ArrayList<>();
    MAdapter mAdapter;

    @Override
    protected void initVariables() {
        // rv is used here, so the view binding must already have run when initVariables is called,
        // or this line throws.
        mAdapter = new MAdapter(R.layout.adapter_my_promotion, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的下级");
    }

    @Override
    protected void loadData() {
        findBelow();
    }

    public void findBelow() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/user/findBelow"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                try {
                    Gson gson = new Gson();
                    FindBelowBean belowBean = gson.fromJson(responseBody, FindBelowBean.class);
                    if (belowBean.getCode() == 200) {
                        // Each successful reply replaces the whole list instead of appending, so
                        // calling findBelow again never duplicates rows.
                        mDatas.clear();
                        // A non-empty reply hides the placeholder. An empty reply leaves the list
                        // cleared, so the placeholder is shown.
                        if (belowBean.getData().size() > 0) {
                            mDatas.addAll(belowBean.getData());
                            nocontent.setVisibility(View.GONE);
                        } else {
                            if (mDatas.size() == 0) {
                                nocontent.setVisibility(View.VISIBLE);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 200 keeps the previous rows and the placeholder state
                        // as they were.
                        ToastUtils.showLong(belowBean.getMsg());
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed, or a null data field, ends up here and is only
                    // logged.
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
        return R.layout.activity_my_promotion;
    }

    class MAdapter extends BaseQuickAdapter<FindBelowBean.DataBean, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<FindBelowBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindBelowBean.DataBean item) {
            // The image is loaded with the application context rather than the activity's.
            Glide.with(BaseApplication.getContext())
                    .load(item.getImageUrl())
                    .into(((ImageView) helper.getView(R.id.head)));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getPhone());
        }
    }
}
