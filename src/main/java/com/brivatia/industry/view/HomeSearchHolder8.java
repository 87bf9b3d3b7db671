/*
 * Shows a paged list of knowledge entries fetched through CollectionUtils.list and opens a tapped
 * entry in KnowledgeDelActivity. The SmartRefreshLayout drives loading. onResume leads to
 * autoRefresh; the refresh listener resets page and fetches with isFresh true to replace the rows.
 * A pull-up increments page and fetches with isFresh false to append. page, mDatas and the adapter
 * rows are shared between both paths, and each reply stops both indicators. Each row shows a cover
 * image, title, date, comment and like counts, and a like icon chosen from the entry's status.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.util.CollectionUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHolder8 extends AbsMainViewHolder implements View.OnClickListener {

    KnowAdapter mKnowAdapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;

    /**
     * Page index for the next request. Example: a refresh followed by one pull-up requests page 0,
     * then page 1, each with size 10.
     */
    int page = 0;
    int size = 10;
    List<KnowledgeBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Set true in onPause. onResume sets it false only after loadData has already started the
     * refresh.
     */
    private boolean mPaused;

    String search;

    public HomeSearchHolder8(Context context, ViewGroup parentView, String search) {
        super(context, parentView);
        this.search = search;
    }

    @Override
    public void init() {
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
        // With auto load-more off, the next page is fetched only on an explicit pull-up.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        mKnowAdapter = new KnowAdapter(R.layout.dy_knowledge_item, mDatas);
        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, KnowledgeDelActivity.class);
                // Items are looked up in the adapter's own list, which still holds the shown rows
                // while a refresh has emptied mDatas.
                intent.putExtra("kId", mKnowAdapter.getItem(position).getId());
                // The entry's status is passed as isLike; the same value picks the like icon in
                // KnowAdapter.
                intent.putExtra("isLike", mKnowAdapter.getItem(position).getStatus());

                // coverImg holds comma-separated entries and only the first is sent. For example,
                // "a.jpg,b.jpg" gives "a.jpg".
                intent.putExtra("img", mKnowAdapter.getItem(position).getCoverImg().split(",")[0]);

                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(mKnowAdapter);


    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a full refresh from page 0.
        loadData();
        mPaused = false;
    }

    private void showData() {
        // Shows the refresh header and invokes the refresh listener set in init, which performs
        // the fetch.
        srf.autoRefresh();
    }

    /**
     * isFresh is true for a refresh, which replaces the list, false for load-more, which appends.
     */
    public void getList(boolean isFresh) {
        // Fixed arguments 1 and "0" are passed along with page and size. The callback receives an
        // untyped object.
        CollectionUtils.list(mContext, 1, page, size, "0", new CollectionUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object data) {
                // srf is null once its binding has been cleared. The reply is then dropped so no
                // detached views are touched.
                if (srf == null) {
                    return;
                }
                // Both indicators are stopped, because the same callback serves refresh and
                // load-more.
                srf.finishRefresh();
                srf.finishLoadMore();
                Gson gson = new Gson();
                String json = gson.toJson(data);
                List<KnowledgeBean.DataBean> dataBeans = JSON.parseArray(json, KnowledgeBean.DataBean.class);
                if (isFresh) {
                    // An empty refresh hides the list and shows the empty-state image. A non-empty
                    // one shows the list and replaces its rows.
                    if (dataBeans == null || dataBeans.size() == 0){
                        recyclerView.setVisibility(View.GONE);
                        nocontent.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        nocontent.setVisibility(View.GONE);
                        mDatas = dataBeans;
                        mKnowAdapter.replaceData(mDatas);
                    }
                } else {
                    // Load-more appends the page to both mDatas and the adapter.
                    mDatas.addAll(dataBeans);
                    mKnowAdapter.addData(dataBeans);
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


    class KnowAdapter extends BaseQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {

        public KnowAdapter(int layoutResId, List<KnowledgeBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, KnowledgeBean.DataBean listBean) {
            ImageView ilike = holder.getView(R.id.islike);
            String nlike = listBean.getLikeNum() + "";
            // Status 0 shows the com_like icon; any other status shows com_like_s.
            if (listBean.getStatus() == 0) {
                ilike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like));
            } else {
                ilike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like_s));
            }
            // Only the first comma-separated cover entry is loaded into the row image.
            Glide.with(mContext).load(listBean.getCoverImg().split(",")[0]).into((ImageView) holder.getView(R.id.img));
            holder.setText(R.id.title, listBean.getTitle());
            holder.setText(R.id.date, listBean.getCreateTime());
            holder.setText(R.id.comment, String.valueOf(listBean.getComments()));
            holder.setText(R.id.like, nlike);
        }
    }
}
