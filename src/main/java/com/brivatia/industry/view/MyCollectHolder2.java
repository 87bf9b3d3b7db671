/*
 * Shows a paged, pull-to-refresh list of collected questions, each with an avatar, up to three
 * images, a count and points, and opens the question detail screen on tap. init wires the refresh
 * layout, list and adapter and then starts a refresh; onResume starts another through loadData and
 * showData. Each refresh resets page, clears the rows and calls getList(true); each pull-up raises
 * page and calls getList(false), which appends. The listeners, the request callback and the click
 * handler share page, mDatas and vAdapter, all set up by init.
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.util.CollectionUtils;
import com.brivatia.industry.util.ImgLoader;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectHolder2 extends AbsMainViewHolder implements View.OnClickListener {


    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Zero-based page index: 0 after a refresh, then 1, 2 and so on with each load-more.
     */
    int page = 0;
    int size = 10;
    /**
     * Rows read by the click handler; a refresh that returns rows swaps in the returned list,
     * which the adapter then shows.
     */
    List<AdvisBean.DataBean> mDatas = new ArrayList<>();
    private boolean mPaused;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    /**
     * Created in init over mDatas, so clearing mDatas on refresh empties the list on screen.
     */
    VAdapter vAdapter;

    public MyCollectHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        // Views are fetched from the layout here so the listeners and adapter below have them to
        // use.
        recyclerView = findViewById(R.id.rv);
        srf = findViewById(R.id.srf);
        nocontent = findViewById(R.id.nocontent);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page is reset and the rows cleared before the request, so the first page
                // replaces everything shown.
                page = 0;
                if (mDatas != null) {
                    mDatas.clear();
                    vAdapter.notifyDataSetChanged();
                }
                getList(true);

            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raising page before the call makes getList send the next page number, e.g. 1
                // after a refresh.
                page++;
                getList(false);
            }
        });
        // Load-more runs only on an explicit pull-up at the bottom.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        vAdapter = new VAdapter(R.layout.question_item1, mDatas);
        vAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, QuestionDelActivity.class);
                // Only the tapped row's id is sent, under the key "Id"; position indexes mDatas,
                // the list the adapter shows.
                intent.putExtra("Id", mDatas.get(position).getId());
                mContext.startActivity(intent);

            }
        });
        recyclerView.setAdapter(vAdapter);

        // Starts the first load at once; the refresh listener above then runs getList(true).
        srf.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts another refresh through loadData and showData.
        loadData();


    }

    private void showData() {
        srf.autoRefresh();
    }


    /**
     * Fetches the current page and either replaces the rows (isRefresh true) or appends them; it
     * passes 3 where MyCollectHolder1 passes 1, with the same page, size and "0".
     */
    public void getList(boolean isRefresh) {
        CollectionUtils.list(mContext, 3, page, size, "0", new CollectionUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object object) {
                // Once unbind has cleared srf, a late response is ignored before any view is
                // touched.
                if (srf == null) {
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();

                // The untyped callback object is written to JSON with Gson and parsed by fastjson
                // into AdvisBean.DataBean rows.
                List<AdvisBean.DataBean> list = JSON.parseArray(new Gson().toJson(object), AdvisBean.DataBean.class);
                if (isRefresh) {
                    // An empty first page shows nocontent instead of the list and leaves mDatas as
                    // the cleared list.
                    if (list == null || list.size() == 0) {
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    nocontent.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // mDatas is pointed at the new list, which setNewData shares with the adapter,
                    // so clicks and appends use the shown rows.
                    mDatas = list;
                    vAdapter.setNewData(list);
                } else {
                    // Null pages are skipped, but the adapter is still redrawn.
                    if (list != null) {
                        mDatas.addAll(list);
                    }
                    vAdapter.notifyDataSetChanged();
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
        return R.layout.my_collect2;
    }

    @Override
    public void loadData() {
        //加载数据

        showData();
    }

    /**
     * Binds one AdvisBean.DataBean into each question_item1 row.
     */
    class VAdapter extends BaseQuickAdapter<AdvisBean.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<AdvisBean.DataBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, AdvisBean.DataBean listBean2) {
            ImgLoader.displayAvatar(mContext, listBean2.getNameUrl(),holder.getView(R.id.head));
            // Every slot is hidden first and shown only when it gets an image, so a recycled row
            // shows no images from an earlier item.
            holder.getView(R.id.img1).setVisibility(View.GONE);
            holder.getView(R.id.img2).setVisibility(View.GONE);
            holder.getView(R.id.img3).setVisibility(View.GONE);
            // An empty or null url leaves all three slots hidden.
            if (!StringUtils.isEmpty(listBean2.getUrl())){
                // up to three comma-separated images go into img1..img3
                String[]images=listBean2.getUrl().split(",");
                // An empty entry keeps its slot hidden but still takes its position, so ",b.jpg"
                // shows b.jpg in img2 with img1 hidden; entries after the third are ignored, and
                // split drops trailing empty entries, so "a.jpg," yields one image.
                for (int i = 0; i < images.length; i++) {
                    if (i==0&&!StringUtils.isEmpty(images[i])){
                        ImgLoader.displayError(mContext, images[i], holder.getView(R.id.img1));
                        holder.getView(R.id.img1).setVisibility(View.VISIBLE);
                    }else if (i==1&&!StringUtils.isEmpty(images[i])){
                        ImgLoader.displayError(mContext, images[i], holder.getView(R.id.img2));
                        holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                    }else if (i==2&&!StringUtils.isEmpty(images[i])){
                        ImgLoader.displayError(mContext, images[i], holder.getView(R.id.img3));
                        holder.getView(R.id.img3).setVisibility(View.VISIBLE);
                    }
                }
            }
            // Appending "" turns the count into text, e.g. 7 becomes "7", so setText shows it as
            // written.
            holder.setText(R.id.count, listBean2.getCount() + "");
            // The points label is emptied when there are no points, so a recycled row keeps no
            // earlier value.
            if (!StringUtils.isEmpty(listBean2.getPoints())) {
                // A non-empty points value is shown with a fixed suffix appended, e.g. "5" becomes
                // "5积分".
                holder.setText(R.id.point, listBean2.getPoints() + "积分");
            } else {
                holder.setText(R.id.point, "");
            }
            // Name, date and question text are set on every bind, so each row shows only its own
            // item's text.
            holder.setText(R.id.name, listBean2.getName());
            holder.setText(R.id.date, listBean2.getCreateTime());
            holder.setText(R.id.question, listBean2.getDescribe());

        }
    }
}
