/*
 * Shows a paged, pull-to-refresh list of collected courses and opens a matching screen when a row
 * or its action button is tapped. init wires the refresh layout, builds the adapter over mDatas
 * and starts an automatic refresh. A refresh resets page to 0 and a load-more increments it, and
 * both then go through getList, which asks CollectionUtils.videoList for category 3 and either
 * replaces the list or appends to it. Every onResume calls loadData, which starts another auto
 * refresh, so coming back to the screen reloads from the first page. mIntent is reused by both
 * click handlers and holds only the last intent built.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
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
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.CommentActivity;
import com.brivatia.industry.ui.activity.MyCommentActivity;
import com.brivatia.industry.ui.activity.VideoStudyActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.util.CollectionUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCollectHolder3 extends AbsMainViewHolder implements View.OnClickListener {


    /**
     * page is zero-based: a refresh sets it to 0, and each load-more adds 1 before requesting, so
     * the first load-more asks for page 1; size 10 is the page size sent with every request.
     */
    int page = 0;
    int size = 10;


    /**
     * The adapter reads this list, and a refresh swaps in the parsed list for both the field and
     * the adapter, so later load-mores append to the list the adapter is showing.
     */
    List<CourseBean.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.nocontent)
    ImageView nocontent;
    VAdapter vAdapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    Intent mIntent;
    private boolean mPaused;

    public MyCollectHolder3(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    public void init() {

        // These explicit lookups set the fields whether or not a view binding has already filled
        // them.
        recyclerView = findViewById(R.id.rv);
        srf = findViewById(R.id.srf);
        nocontent = findViewById(R.id.nocontent);


        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the rows before the request empties the screen
                // at once, so old rows are not shown while the first page loads.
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
                page++;
                getList(false);
            }
        });

        // With auto load disabled, load-more runs only when the user pulls past the end of the
        // list, not when the last row scrolls into view.
        srf.setEnableAutoLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        vAdapter = new VAdapter(R.layout.mycourse_item, mDatas);
        vAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A course costing 0 points opens the free player with the whole collected list,
                // while a paid course opens VideoStudyActivity with only its video id.
                if (mDatas.get(position).getPoint() == 0) {
                    mIntent = new Intent(mContext, VideoStudyFreeActivity.class);
                    // Builds a VideoBean entry for every row, not just the tapped one; viewsNumber
                    // is filled from the point value.
                    List<VideoBean.DataBean> commonBeans = new ArrayList<>();
                    for (int i = 0; i < mDatas.size(); i++) {
                        CourseBean.DataBean dataBean = mDatas.get(i);
                        VideoBean.DataBean commonBean = new VideoBean.DataBean();
                        commonBean.setId(dataBean.getVideoId());
                        commonBean.setTitle(dataBean.getTitle());
                        commonBean.setPoints(dataBean.getPoint());
                        commonBean.setUrl(dataBean.getUrl());
                        commonBean.setViewsNumber(dataBean.getPoint());
                        commonBeans.add(commonBean);
                    }
                    // After reversing, the row at position p sits at index size-1-p; with 3 rows a
                    // tap on position 0 lands at index 2, so the player finds the tapped video
                    // through the "Id" extra rather than by index.
                    Collections.reverse(commonBeans);
                    // The cast holds because commonBeans was created as an ArrayList.
                    mIntent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) commonBeans);
                    mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                } else {
                    mIntent = new Intent(mContext, VideoStudyActivity.class);
                    mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                }
                mContext.startActivity(mIntent);
            }
        });
        vAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The child click comes from the comm button, and the row type decides the screen:
                // 0 opens CommentActivity with the video id, cover url and title; 1 opens
                // MyCommentActivity with the id; 2 follows the same free or paid split as a row
                // tap. Any other type launches nothing.
                switch (mDatas.get(position).getType()) {
                    case 0:
                        mIntent = new Intent(mContext, CommentActivity.class);
                        mIntent.putExtra("vId", mDatas.get(position).getVideoId());
                        mIntent.putExtra("vhead", mDatas.get(position).getUrl());
                        mIntent.putExtra("vtitle", mDatas.get(position).getTitle());
                        mContext.startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(mContext, MyCommentActivity.class);
                        mIntent.putExtra("vId", mDatas.get(position).getVideoId());
                        mContext.startActivity(mIntent);
                        break;
                    case 2:
                        if (mDatas.get(position).getPoint() == 0) {
                            mIntent = new Intent(mContext, VideoStudyFreeActivity.class);
                            mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                            List<VideoBean.DataBean> commonBeans = new ArrayList<>();
                            for (int i = 0; i < mDatas.size(); i++) {
                                CourseBean.DataBean dataBean = mDatas.get(i);
                                VideoBean.DataBean commonBean = new VideoBean.DataBean();
                                commonBean.setUrl(dataBean.getUrl());
                                commonBean.setTitle(dataBean.getTitle());
                                commonBean.setId(dataBean.getVideoId());
                                commonBean.setPoints(dataBean.getPoint());
                                commonBeans.add(commonBean);
                            }
                            Collections.reverse(commonBeans);
                            mIntent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) commonBeans);
                        } else {
                            mIntent = new Intent(mContext, VideoStudyActivity.class);
                            mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                        }
                        mContext.startActivity(mIntent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(vAdapter);
        // autoRefresh fires the refresh listener above, so the first page is fetched as soon as
        // init ends.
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
        // Every resume reloads from page 0 through loadData, showData and autoRefresh, whether or
        // not the holder was paused first.
        loadData();

    }

    private void showData() {
        srf.autoRefresh();
    }

    public void getList(boolean isRefresh) {
        // Asks for category 3, the current page and size, with "0" passed through as given;
        // results come back in onList.
        CollectionUtils.videoList(mContext, 3, page, size, "0", new CollectionUtils.OnListListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onList(Object o) {
                // The layout can be null once the views are unbound, and then the result is
                // dropped before any view is touched.
                if (srf==null){
                    return;
                }
                // Both finish calls are made so whichever spinner is running, refresh or
                // load-more, stops.
                srf.finishRefresh();
                srf.finishLoadMore();
                // The untyped result is turned into JSON with Gson, then parsed back into typed
                // course rows with fastjson.
                List<CourseBean.DataBean> dataBeans = JSON.parseArray(new Gson().toJson(o), CourseBean.DataBean.class);
                // On a refresh, a non-empty page shows the list and becomes the new shared list.
                // An empty or null page shows the placeholder instead, and since onRefresh already
                // cleared the rows, nothing is left behind it.
                if (isRefresh) {
                    if (dataBeans != null && dataBeans.size() != 0) {
                        nocontent.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mDatas = dataBeans;
                        // share the list with the adapter so later pages appended to mDatas are shown
                        vAdapter.setNewData(dataBeans);

                    } else {
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A load-more appends to the shared list and redraws every row.
                    mDatas.addAll(dataBeans);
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
    public void loadData() {
        showData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect3;
    }

    /**
     * Binds one collected course to a row: cover image, title, price label and an action icon
     * chosen by type.
     */
    class VAdapter extends BaseQuickAdapter<CourseBean.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<CourseBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseBean.DataBean item) {
            Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.title, item.getTitle());
            int point = item.getPoint();
            // A course costing 0 points shows the fixed free label in the pgb colour; any other
            // value shows the number plus a suffix in red, e.g. 50 becomes "50积分".
            if (point == 0) {
                helper.setTextColor(R.id.point, mContext.getResources().getColor(R.color.pgb));
                helper.setText(R.id.point, "免费");
            } else {
                helper.setTextColor(R.id.point, Color.RED);
                helper.setText(R.id.point, point + "积分");
            }
            // The icon matches the click handling by type: 0 is comment, 1 is examine, 2 is watch.
            // Any other type leaves whatever image the recycled view last had.
            switch (item.getType()) {
                case 0:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_comment).into((ImageView) helper.getView(R.id.comm));
                    break;
                case 1:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_examine).into((ImageView) helper.getView(R.id.comm));
                    break;
                case 2:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_watch).into((ImageView) helper.getView(R.id.comm));
                    break;
            }

            // Registers the comm button as a child view, so taps on it reach onItemChildClick
            // instead of the row click.
            helper.addOnClickListener(R.id.comm);
        }
    }
}
