/*
 * Shows one search-result tab as a pull-to-refresh, paged list of entries with a cover image,
 * title, start time and address, each opening a detail screen when tapped. Control runs from
 * onResume through loadData and showData to autoRefresh. That fires the refresh listener, which
 * resets page to 0, clears mDatas and calls getList(true), while the load-more listener increments
 * page and calls getList(false). getList sends the search text with page and size, and its
 * callback either replaces the rows or appends to them. page, mDatas and the adapter are shared by
 * the listeners and that callback.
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHolder1 extends AbsMainViewHolder  implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;

    /**
     * Zero-based page index. Refresh resets it and load-more advances it, so after a refresh and
     * two load-mores the request carries page 2 with size 10.
     */
    int page = 0;
    int size = 10;
    List<ActiveBean.DataBean> mDatas = new ArrayList<>();
    ActiveAdapter activeAdapter;

    /**
     * Search text fixed at construction and sent unchanged with every page request.
     */
    String search;

    public HomeSearchHolder1(Context context, ViewGroup parentView,String search) {
        super(context, parentView);
        this.search = search;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect1;
    }

    @Override
    public void init() {
        // The views are assigned here, so loadData, which calls srf.autoRefresh, needs init to
        // have run first.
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
        // With auto load-more off, the next page loads only when the user pulls up at the end of
        // the list.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        activeAdapter = new ActiveAdapter(R.layout.active_layout1,mDatas);
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ActiveDelActivityNew.class);
                // The row is read from the adapter's own list, which still holds the shown rows
                // while a refresh has emptied mDatas.
                intent.putExtra("aId", activeAdapter.getItem(position).getId());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(activeAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, since autoRefresh fires the refresh listener.
        loadData();
    }

    private void showData() {
        srf.autoRefresh();
    }

    public void getList(boolean ref) {
        SearchUtils.getActionList(mContext, search, page, size, new SearchUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object o) {
                // unbind on the view binding sets srf to null, so a response that arrives after
                // that is dropped before any view is touched.
                if (srf == null) {
                    return;
                }
                // Both indicators are finished whichever request this was, because one callback
                // serves refresh and load-more alike.
                srf.finishRefresh();
                srf.finishLoadMore();
                // The response object is serialized with Gson and parsed back with fastjson into
                // typed items, whatever concrete type the listener delivers.
                List<ActiveBean.DataBean> data = JSON.parseArray(new Gson().toJson(o), ActiveBean.DataBean.class);
                if (ref) {
                    // An empty first page shows the placeholder image; a later non-empty refresh
                    // shows the list again.
                    if (data == null || data.size() == 0) {
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        nocontent.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mDatas = data;
                        activeAdapter.replaceData(mDatas);
                    }
                } else {
                    // A load-more result is appended to mDatas and to the adapter, and an empty
                    // page leaves the list as it is.
                    mDatas.addAll(data);
                    activeAdapter.addData(data);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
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


    /**
     * Binds one entry per row: cover image through Glide, title, start time and address.
     */
    class ActiveAdapter extends BaseQuickAdapter<ActiveBean.DataBean, BaseViewHolder> {

        public ActiveAdapter(int layoutResId, @Nullable List<ActiveBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ActiveBean.DataBean item) {
            ImageView pic = helper.getView(R.id.pic);
            Glide.with(mContext).load(item.getCoverImg()).into(pic);
            helper.setText(R.id.title, item.getTitle());
            // Only the first ten characters of the start time are shown, so the string must be at
            // least that long or substring throws.
            helper.setText(R.id.date, item.getStartTime().substring(0,10));
            helper.setText(R.id.address, item.getActivityAddress());
        }
    }



}
