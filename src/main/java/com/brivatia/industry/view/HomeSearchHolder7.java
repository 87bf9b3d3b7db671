/*
 * Shows a paged list of downloadable knowledge items that match a search string, fetched through
 * SearchUtils.getLore with LoreDownloadActivity.SORT_NEW. The SmartRefreshLayout drives loading.
 * onResume calls loadData, which triggers autoRefresh; the refresh listener resets page to 0 and
 * fetches with isFresh true. A pull-up increments page and fetches with isFresh false to append.
 * page, mDatas and the adapter rows are shared by both paths, and the callback stops both
 * indicators on every reply. Tapping a row opens LoreDownLoadDelActivity with the item id and its
 * watch count.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.ui.activity.LoreDownLoadDelActivity;
import com.brivatia.industry.ui.activity.LoreDownloadActivity;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHolder7 extends AbsMainViewHolder implements View.OnClickListener {

    LAdapter lAdapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @BindView(R.id.nocontent)
    ImageView nocontent;

    /**
     * Page index for the next request: reset to 0 on refresh and incremented on each load-more.
     * Example: a refresh followed by two pull-ups requests pages 0, 1 and 2, each with size 10.
     */
    int page = 0;
    int size = 10;
    List<LoreDLBean.DataBean> mDatas = new ArrayList<>();

    String search;



    public HomeSearchHolder7(Context context, ViewGroup parentView, String search) {
        super(context, parentView);
        this.search = search;
    }

    @Override
    public void init() {
        // init looks the views up itself, so these fields are set without relying on the generated
        // binding class.
        recyclerView = findViewById(R.id.rv);
        srf = findViewById(R.id.srf);
        nocontent = findViewById(R.id.nocontent);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                if (mDatas != null) {
                    mDatas.clear();
                }
                getList(true);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;

                getList(false);
            }
        });
        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        lAdapter = new LAdapter(R.layout.knowledge_item, mDatas);
        lAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, LoreDownLoadDelActivity.class);
                // The row is read from the adapter's own list, which still holds the shown rows
                // while a refresh has emptied mDatas.
                intent.putExtra("lId", lAdapter.getItem(position).getId());
                intent.putExtra("wn", lAdapter.getItem(position).getWatchNumber());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(lAdapter);


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a full refresh from page 0.
        loadData();
    }

    private void showData() {
        // Shows the refresh header and invokes the refresh listener set in init, which performs
        // the actual fetch.
        srf.autoRefresh();
    }

    /**
     * isFresh is true for a refresh, which replaces the list, false for load-more, which appends.
     */
    public void getList(boolean isFresh) {
        SearchUtils.getLore(mContext, search, LoreDownloadActivity.SORT_NEW, page, size, new SearchUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object data) {
                // srf is null once unbind in the binding class has cleared it. The reply is then
                // dropped so no detached views are touched.
                if (srf == null) {
                    return;
                }
                // Both finish calls are made because the same callback serves refresh and
                // load-more.
                srf.finishRefresh();
                srf.finishLoadMore();
                Gson gson = new Gson();
                String json = gson.toJson(data);
                // The untyped reply is serialised with Gson and parsed by fastjson into typed
                // rows.
                List<LoreDLBean.DataBean> dataBeans = JSON.parseArray(json, LoreDLBean.DataBean.class);
                if (isFresh) {
                    // An empty refresh hides the list and shows the empty-state image. A non-empty
                    // one shows the list and replaces its rows.
                    if (dataBeans == null || dataBeans.size() == 0){
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        nocontent.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mDatas = dataBeans;
                        lAdapter.replaceData(mDatas);
                    }
                } else {
                    // Load-more appends the page to both mDatas and the adapter; an empty page
                    // leaves the list as it was.
                    mDatas.addAll(dataBeans);
                    lAdapter.addData(dataBeans);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        showData();
    }


    class LAdapter extends BaseQuickAdapter<LoreDLBean.DataBean, BaseViewHolder> {

        public LAdapter(int layoutResId, @Nullable List<LoreDLBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LoreDLBean.DataBean entity) {
            holder.setText(R.id.title, entity.getTitle());
            // A points value of 0 shows a free label in the pgb colour. Otherwise the count is
            // shown with a points suffix in text_hand; for example, 20 becomes "20积分".
            if (entity.getPoints() == 0) {
                holder.setTextColor(R.id.score, mContext.getResources().getColor(R.color.pgb));
                holder.setText(R.id.score, "免费");
            } else {
                holder.setTextColor(R.id.score, mContext.getResources().getColor(R.color.text_hand));
                holder.setText(R.id.score, entity.getPoints()+"积分");
            }
            holder.setText(R.id.content, entity.getDescribe());
            // Watch count followed by a people suffix.
            holder.setText(R.id.sum, entity.getWatchNumber() + "人");

            holder.setText(R.id.date, entity.getCreateTime());
        }
    }
}
