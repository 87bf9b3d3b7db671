/*
 * Lists, page by page, the materials the server records as downloaded by the user, and opens one
 * in LoreDownLoadDelActivity when it is tapped. Pull-to-refresh restarts from page 0 and replaces
 * the list, while load-more asks for the next page and appends it. getList decides from the page
 * size whether more pages can exist, and its callback ends both the refresh and the load-more
 * indicators.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.util.HttpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载：服务器记下的我下载过的资料，点开进入资料详情
 */
public class MyDownloadActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    TextView nocontent;

    LAdapter mAdapter;
    /**
     * Zero-based page index sent to the server; loadData resets it to 0 and each load-more raises
     * it by one.
     */
    int page = 0;
    /**
     * Page size; a reply shorter than this is taken as the last page.
     */
    int size = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    protected void initVariables() {
        // The title is set here, before initViews runs.
        setTitle("我的下载");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LAdapter(R.layout.knowledge_item, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which holds exactly what is shown after
                // replaceData and addData.
                LoreDLBean.DataBean dataBean = mAdapter.getData().get(position);
                Intent intent = new Intent(mContext, LoreDownLoadDelActivity.class);
                // The detail screen gets the item id and its watch count as "lId" and "wn".
                intent.putExtra("lId", dataBean.getId());
                intent.putExtra("wn", dataBean.getWatchNumber());
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // Load-more happens only on an explicit pull, not automatically when the end of the list
        // is reached.
        srf.setEnableAutoLoadMore(false);
    }

    @Override
    protected void loadData() {
        page = 0;
        getList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the "no more data" state left by an earlier short page, so load-more works again
        // after refreshing.
        srf.resetNoMoreData();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so getList sends the next page number.
        page++;
        getList();
    }

    private void getList() {
        JSONObject params = new JSONObject();
        params.put("page", page);
        params.put("size", size);
        HttpUtils.get("loreDownload/auth/getMyLoreDownload", params, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // data arrives as a generic object; it is written back to JSON with Gson and then
                // parsed into DataBean items with fastjson.
                List<LoreDLBean.DataBean> list = JSON.parseArray(new Gson().toJson(data), LoreDLBean.DataBean.class);
                // Only page 0 replaces the whole list and updates the empty notice; later pages
                // are appended.
                if (page == 0) {
                    mAdapter.replaceData(list);
                    nocontent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    mAdapter.addData(list);
                }
                // With size 10, a reply of 7 items marks the end and turns off further load-more;
                // a reply of exactly 10 leaves it on, and an empty next page then ends it.
                if (list.size() < size) {
                    srf.finishLoadMoreWithNoMoreData();
                } else {
                    srf.finishLoadMore();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                srf.finishLoadMore();
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped here rather than in onSuccess or onError.
                srf.finishRefresh();
            }
        });
    }

    class LAdapter extends BaseQuickAdapter<LoreDLBean.DataBean, BaseViewHolder> {

        public LAdapter(int layoutResId, @Nullable List<LoreDLBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoreDLBean.DataBean item) {
            helper.setText(R.id.title, item.getTitle());
            // Points of 0 show "免费" in the pgb colour; any other value, for example 5, shows "5积分"
            // in the text_hand colour.
            if (item.getPoints() == 0) {
                helper.setTextColor(R.id.score, getResources().getColor(R.color.pgb));
                helper.setText(R.id.score, "免费");
            } else {
                helper.setTextColor(R.id.score, getResources().getColor(R.color.text_hand));
                helper.setText(R.id.score, item.getPoints() + "积分");
            }
            helper.setText(R.id.content, item.getDescribe());
            helper.setText(R.id.sum, item.getWatchNumber() + "人");
            helper.setText(R.id.date, item.getCreateTime());
        }
    }
}
