/*
 * Shows a paged, pull-to-refresh list of collected knowledge items and opens a detail screen when
 * one is tapped. init wires the refresh layout, the list and the adapter. onResume calls loadData,
 * whose autoRefresh fires the refresh listener; that listener resets page, clears the rows and
 * calls getList(true). Pulling up raises page and calls getList(false), whose callback appends
 * rows instead of replacing them. The listeners, the request callback and the click handler share
 * page, mDatas and mKnowAdapter, which init sets up before any of them can run.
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

public class MyCollectHolder1 extends AbsMainViewHolder implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Created in init over the same list as mDatas; a refresh later gives it the returned list
     * through setNewData.
     */
    KnowAdapter mKnowAdapter;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Zero-based page index sent with each request, reset to 0 on refresh and raised by one per
     * load-more, so after a refresh and two load-mores it is 2.
     */
    int page = 0;
    /**
     * Number of rows asked for per page.
     */
    int size = 10;
    /**
     * Rows read by the click handler and shown by the adapter; a refresh that returns rows
     * replaces this reference with the returned list.
     */
    List<KnowledgeBean.DataBean> mDatas = new ArrayList<>();
    private boolean mPaused;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    public MyCollectHolder1(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        // The three views are looked up directly from the holder's layout, so they are set before
        // the listeners and adapter below use them.
        recyclerView = findViewById(R.id.rv);
        srf = findViewById(R.id.srf);
        nocontent = findViewById(R.id.nocontent);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page goes back to 0 and the rows are cleared and redrawn before the request, so
                // the screen empties while getList(true) fetches the first page.
                page = 0;
                if (mDatas != null) {
                    mDatas.clear();
                    mKnowAdapter.notifyDataSetChanged();
                }
                getList(true);

            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before getList reads it, so the first load-more after a refresh
                // asks for page 1.
                page++;
                getList(false);
            }
        });
        // With auto load-more off, the next page loads only when the user pulls up at the bottom,
        // not just by scrolling there.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts on the same list object as mDatas, so the clear in onRefresh empties
        // what it shows.
        mKnowAdapter = new KnowAdapter(R.layout.dy_knowledge_item, mDatas);
        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, KnowledgeDelActivity.class);
                // position indexes mDatas, which is the list the adapter shows, so the tapped
                // row's own id and status are sent.
                intent.putExtra("kId", mDatas.get(position).getId());
                intent.putExtra("isLike", mDatas.get(position).getStatus());
                // Only the first comma-separated cover image is passed on, e.g. "a.jpg,b.jpg"
                // sends "a.jpg".
                intent.putExtra("img", mDatas.get(position).getCoverImg().split(",")[0]);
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
        // Every resume reloads from page 0 through showData's autoRefresh.
        loadData();
        mPaused = false;
    }


    /**
     * autoRefresh runs the refresh listener set in init, so a programmatic load takes the same
     * reset path as a manual pull.
     */
    private void showData() {
        srf.autoRefresh();
    }


    /**
     * Requests the current page and, in the callback, either replaces the rows (isRefresh true) or
     * appends them; both indicators are stopped first so whichever one is running ends.
     */
    public void getList(boolean isRefresh) {

        CollectionUtils.list(mContext, 1, page, size, "0", new CollectionUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object object) {
                // srf is null once unbind has cleared the view fields, so a response arriving then
                // is dropped before any view is touched.
                if (srf==null){
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();

                // The callback value arrives as a plain Object, so it is written back to JSON with
                // Gson and parsed by fastjson into typed rows.
                List<KnowledgeBean.DataBean> list = JSON.parseArray(new Gson().toJson(object), KnowledgeBean.DataBean.class);
                if (isRefresh) {
                    // An empty first page shows the placeholder and hides the list; mDatas stays
                    // the list cleared in onRefresh.
                    if (list == null || list.size() == 0) {
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    nocontent.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // mDatas is pointed at the new list, which setNewData shares with the adapter,
                    // so item clicks and later appends use the same rows the adapter shows.
                    mDatas = list;
                    mKnowAdapter.setNewData(list);
                } else {
                    // A null page adds nothing but the adapter is still notified; an empty page
                    // leaves the rows as they were.
                    if (list != null) {
                        mDatas.addAll(list);
                    }
                    mKnowAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect1;
    }

    @Override
    public void loadData() {
        //加载数据

        showData();
    }

    /**
     * Binds one KnowledgeBean.DataBean into each dy_knowledge_item row.
     */
    class KnowAdapter extends BaseQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {

        public KnowAdapter(int layoutResId, List<KnowledgeBean.DataBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KnowledgeBean.DataBean listBean2) {
            ImageView islike = baseViewHolder.getView(R.id.islike);

            // Status 0 picks com_like and any other value picks com_like_s; both branches set the
            // image, so a recycled row never keeps the previous item's icon.
            if (listBean2.getStatus() == 0) {
                islike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like));
            } else {
                islike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like_s));
            }

            ImageView imageView = baseViewHolder.getView(R.id.img);
            Glide.with(mContext).load(listBean2.getCoverImg()).into(imageView);
            baseViewHolder.setText(R.id.title, listBean2.getTitle());
            baseViewHolder.setText(R.id.date, listBean2.getCreateTime());
            // The numbers are turned into strings so setText shows them as text instead of taking
            // them as string resource ids.
            baseViewHolder.setText(R.id.comment, String.valueOf(listBean2.getComments()));
            baseViewHolder.setText(R.id.like, String.valueOf(listBean2.getLikeNum()));
        }
    }
}
