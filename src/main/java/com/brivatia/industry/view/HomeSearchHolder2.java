/*
 * Shows another search-result tab: a paged, pull-to-refresh list of items with a cover image,
 * title, creation time, comment count, like count and like status. Tapping a row opens a detail
 * screen with the item's id, like status and first cover image. As in HomeSearchHolder1, onResume
 * leads through loadData and showData to autoRefresh. The refresh listener then resets page and
 * clears mDatas before getList(true), and the load-more listener increments page before
 * getList(false). getList sends the search text, page and size, and its callback replaces or
 * appends rows.
 */
package com.brivatia.industry.view;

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
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public  class HomeSearchHolder2 extends  AbsMainViewHolder  implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Zero-based page index. Refresh resets it and load-more advances it, so the third request
     * after a refresh asks for page 2 with size 10.
     */
    int page = 0;
    int size = 10;
    List<KnowledgeBean.DataBean> mDatas = new ArrayList<>();
    KnowAdapter mKnowAdapter;
    /**
     * Search text fixed at construction and sent with every page request.
     */
    String search;
    public HomeSearchHolder2(Context context, ViewGroup parentView,String search) {
        super(context, parentView);
        this.search = search;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.my_collect1;
    }

    @Override
    public void init() {
        // Views are assigned here, so loadData, which calls srf.autoRefresh, depends on init
        // having run.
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
        // Load-more fires only on an explicit pull-up at the end of the list, not on reaching it.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows use their own item layout, while getLayoutId returns the same page layout as
        // HomeSearchHolder1.
        mKnowAdapter = new KnowAdapter(R.layout.dy_knowledge_item,mDatas);
        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, KnowledgeDelActivity.class);
                // The detail screen gets the article id, its like status and the first cover image
                // from a comma-separated list, read from the adapter's own list, which still holds
                // the shown rows while a refresh has emptied mDatas.
                intent.putExtra("kId", mKnowAdapter.getItem(position).getId());
                intent.putExtra("isLike", mKnowAdapter.getItem(position).getStatus());
                intent.putExtra("img", mKnowAdapter.getItem(position).getCoverImg().split(",")[0]);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(mKnowAdapter);

    }
    private boolean mPaused;
    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 0, since autoRefresh triggers the refresh listener.
        loadData();
        mPaused = false;
    }
    private void showData() {
        srf.autoRefresh();
    }
    public void getList(boolean ref){
        SearchUtils.getImgTxtList(mContext, search, page, size, o -> {
            // A null srf means the views have been cleared, so a late response is dropped without
            // touching them.
            if (srf == null) {
                return;
            }
            // Both indicators are finished because the same callback serves refresh and load-more.
            srf.finishRefresh();
            srf.finishLoadMore();
            // The result goes through Gson and then fastjson to turn the untyped response into
            // typed items.
            List<KnowledgeBean.DataBean> data = JSON.parseArray(new Gson().toJson(o), KnowledgeBean.DataBean.class);
            if (ref){
                // When the first page is empty, the list is hidden and the placeholder shown;
                // a later refresh with results shows the list again.
                if (data==null||data.size()==0){
                    nocontent.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    nocontent.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter copies the items into its own list, so mDatas is a second list.
                    mDatas = data;
                    mKnowAdapter.replaceData(mDatas);
                }

            }else {
                // Both lists get the page, as in HomeSearchHolder1.
                mDatas.addAll(data);
                mKnowAdapter.addData(data);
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
     * Binds one item per row: like icon, cover image, title, creation time, comment count and like
     * count.
     */
    class KnowAdapter extends BaseQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {

        public KnowAdapter(int layoutResId, List<KnowledgeBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, KnowledgeBean.DataBean item) {
            ImageView islike = helper.getView(R.id.islike);
            // The like count is turned into text first, because setText with an int would be read
            // as a string resource id. The comment count below is converted for the same reason.
            String likeNum = String.valueOf(item.getLikeNum());
            // Status 0 shows the plain like icon and any other value shows the selected one. This
            // is the same value the click handler passes on as isLike.
            if (item.getStatus() == 0) {
                islike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like));
            } else {
                islike.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.com_like_s));
            }
            ImageView img = helper.getView(R.id.img);
            Glide.with(mContext).load(item.getCoverImg()).into(img);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.date, item.getCreateTime());
            helper.setText(R.id.comment, String.valueOf(item.getComments()));
            helper.setText(R.id.like, likeNum);

        }
    }
}
