/*
 * Shows a paged, pull-to-refresh list of comments on one video. The holder is its own refresh and
 * load-more listener: each resets or advances page, sets isRefresh and calls initData with the
 * stored beanId. initData sends a GET with token and platform headers, categoryId 3, the id, page
 * and size, then replaces or appends rows according to isRefresh. Callers need to call initData
 * with the video id first, since refresh and load-more reuse beanId, which starts at 0.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.util.ImgLoader;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class VideoStudyFreeHolder3 extends AbsMainViewHolder implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private boolean mPaused;
    List<VideoCBean.DataBean> mDatas = new ArrayList<>();
    SmartRefreshLayout srf;
    ImageView nocontent;
    RecyclerView rv;
    CommenApter commenApter;

    int page = 0;
    int size = 10;
    /**
     * Set by the last refresh or load-more. A direct call to initData keeps the earlier value,
     * false at first, so its rows are appended.
     */
    private boolean isRefresh;
    /**
     * The video id that refresh and load-more send again; initData stores it on every call.
     */
    int beanId;
    public VideoStudyFreeHolder3(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        nocontent= findViewById(R.id.nocontent);
        srf = findViewById(R.id.srf);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ///设置适配器
        commenApter = new CommenApter(R.layout.active_commen_item, mDatas);
        rv.setAdapter(commenApter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowed() && mPaused) {
            loadData();
        }
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (isFirstLoadData()) {
            showData();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initData(int id) {
        beanId=id;
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences, or an empty string if none is stored.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token",""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("categoryId", 3);
        params.addFormDataPart("id", beanId);
        params.addFormDataPart("page", page);
        params.addFormDataPart("size", size);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/learning/getVideoCommentById"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseInfo, Headers headers) {
                super.onResponse(response, responseInfo, headers);
                // The views may be gone by the time the response arrives, and then it is ignored.
                if (srf == null) {
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();
                // A parse error, a null body or a null data list throws inside this block; it is
                // only logged, and the list stays as it was.
                try {
                    VideoCBean entity = new Gson().fromJson(responseInfo, VideoCBean.class);
                    // Code 200 means success; for any other code the server's message is shown as
                    // a toast and the rows stay unchanged.
                    if (entity.getCode() == 200) {
                        if (entity.getData().size() > 0) {
                            // replaceData swaps in the new rows after a refresh, while addData
                            // appends a load-more page after the existing ones.
                            if (isRefresh) {
                                commenApter.replaceData(entity.getData());
                            } else {
                                commenApter.addData(entity.getData());
                            }
                            nocontent.setVisibility(View.GONE);
                        } else {
                            // An empty page on load-more changes nothing. On a refresh it shows
                            // the placeholder, because onRefresh already cleared the rows.
                            if (isRefresh) {//刷新的时候
                                nocontent.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtils.showLong(entity.getMsg());
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception="+e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (srf == null) {
                    return;
                }
                // Stopping both spinners lets the user pull again. For example, if page 2 fails,
                // page goes back to 1 and the next load-more asks for page 2 again.
                srf.finishRefresh();
                srf.finishLoadMore();
                // a failed load-more page is asked for again next time
                if (page > 0) page--;
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                // The same null guard as the other callbacks, since the layout may be gone when
                // the request ends.
                if (srf == null) {
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();
                super.onFinish();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the rows first empties the screen right away, and page 0 makes the request
        // fetch the first page.
        mDatas.clear();
        commenApter.notifyDataSetChanged();
        page = 0;
        isRefresh = true;
        initData(beanId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page moves forward before the request, so the first load-more after a refresh asks for
        // page 1.
        page++;
        isRefresh = false;
        initData(beanId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activeholder5;
    }

    private void showData() {
    }


    /**
     * Binds one comment to a row: avatar, name, content and time.
     */
    class CommenApter extends BaseQuickAdapter<VideoCBean.DataBean, BaseViewHolder> {

        public CommenApter(int layoutResId, @Nullable List<VideoCBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoCBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getNameUrl(), helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_content, item.getContent());
            // Appending "" turns whatever getCommentTime returns into text, without any date
            // formatting.
            helper.setText(R.id.tv_createTime,  item.getCommentTime() + "");
        }
    }
}
