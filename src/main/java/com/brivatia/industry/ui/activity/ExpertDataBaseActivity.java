/*
 * Loads a banner and a paged list into one screen. loadData starts the banner request and the
 * first page, and getList then replaces or extends mDatas, which is the list the adapter shows.
 * Pull-to-refresh, pull-up and a keyword returned from search all go through getList. getList also
 * ends both refresh animations and shows or hides the empty image. getType and getTitleText are
 * protected, so a subclass can change the list type and title while keeping the whole flow.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.ExpertDataBean;
import com.brivatia.industry.bean.ImagesBean;
import com.brivatia.industry.util.GlideImageLoader2;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.SearchUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家数据库 (HomeFragment's grid, id 76): the banner of SearchUtils.getServicePic and the experts of
 * getExpertDataList, ten at a time (pull up for more); the search bar opens ExpertDataSearchActivity,
 * whose keyword filters the list. A row opens ExpertDataDelActivity. ServiceDataBaseActivity is the
 * same screen for the service institutions.
 */
public class ExpertDataBaseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    ImageView nocontent;

    /**
     * The backing list shared with EAdapter. Rows are appended or cleared here and the adapter is
     * notified afterwards, so the click handler's mDatas.get(position) matches what is shown.
     */
    List<ExpertDataBean.DataBean> mDatas = new ArrayList<>();
    EAdapter mAdapter;
    /**
     * Page size. Each request asks for this many items from an offset; for example, with 20 rows
     * shown a load-more asks for offset 20, count 10.
     */
    int count = 10;
    /**
     * Stays empty until a search returns. It is then kept for later refreshes and load-mores, so
     * paging stays within the current keyword.
     */
    String keyword = "";

    /**
     * The list's type in expertInfo/getExperInfoList: 1 experts, 2 service institutions.
     */
    protected int getType() {
        return 1;
    }

    protected String getTitleText() {
        return "专家数据库";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_data_base;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getTitleText());
        setSearchHint("请输入搜索内容");
        // Request code 100 is the one onActivityResult matches; the chosen keyword comes back
        // there.
        setSearchOnClickLinstener(v -> startActivityForResult(new Intent(mContext, ExpertDataSearchActivity.class)
                .putExtra("searchHint", "请输入搜索内容"), 100));
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // More rows load only on an explicit pull-up, not when the list reaches its end.
        srf.setEnableAutoLoadMore(false);
        mAdapter = new EAdapter(R.layout.expert_item, mDatas);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ExpertDataDelActivity.class);
            // The row's id travels as experId, which ExpertDataDelActivity reads when it loads the
            // details.
            intent.putExtra("experId", mDatas.get(position).getId());
            startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        SearchUtils.getServicePic(mContext, o -> {
            // The callback's payload goes through a Gson round trip: it is written back to JSON
            // and parsed as a list of ImagesBean.DataBean.
            List<ImagesBean.DataBean> pics = new Gson().fromJson(new Gson().toJson(o),
                    new TypeToken<List<ImagesBean.DataBean>>() {}.getType());
            // Sets the Glide-based loader and autoplay with 5000 ms between slides; start() comes
            // last so the images and settings are in place when it runs.
            banner.setImageLoader(new GlideImageLoader2());
            banner.setImages(pics);
            banner.isAutoPlay(true);
            banner.setDelayTime(5000);
            banner.start();
        });
        getList(true);
    }

    /**
     * ref reloads from the first item; otherwise the next items after those shown are added.
     */
    void getList(boolean ref) {
        // The offset is 0 on refresh and mDatas.size() on load more; for example, with 10 rows
        // shown, offset 10 and count 10 fetch rows 11 to 20.
        SearchUtils.getExpertDataList(mContext, keyword, getType(), ref ? 0 : mDatas.size(), count, o -> {
            // Both animations are ended because the same callback serves refresh and load more.
            srf.finishRefresh();
            srf.finishLoadMore();
            List<ExpertDataBean.DataBean> data = new Gson().fromJson(new Gson().toJson(o),
                    new TypeToken<List<ExpertDataBean.DataBean>>() {}.getType());
            // Clearing happens inside the callback, so the old rows stay until the new first page
            // is in hand.
            if (ref) {
                mDatas.clear();
            }
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
            // The empty image depends on the whole list, so a load-more that returns nothing keeps
            // it hidden while rows exist.
            nocontent.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with an intent counts; any other result leaves the keyword and the
        // list as they were.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            keyword = data.getStringExtra("search");
            setSearchText(keyword);
            // Reloads from offset 0 with the new keyword.
            getList(true);
        }
    }

    /**
     * Binds each row: the avatar goes through ImgLoader.displayAvatar, then the name and title
     * text are set.
     */
    class EAdapter extends BaseQuickAdapter<ExpertDataBean.DataBean, BaseViewHolder> {

        public EAdapter(int layoutResId, @Nullable List<ExpertDataBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExpertDataBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getImg(), helper.getView(R.id.img));
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.title, item.getTitle());
        }
    }
}
