package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.presenter.LoreDLPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.ILoreDLView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识下载：资料列表，按最新/最热排序、按标题搜索、分页加载；标题栏右侧“上传”进入资料上传
 */
public class LoreDownloadActivity extends BaseActivity implements ILoreDLView, OnRefreshListener, OnLoadMoreListener {

    /** getLores 的排序值：7 最新（首页所用），8 最热 */
    public static final int SORT_NEW = 7;
    public static final int SORT_HOT = 8;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;

    LoreDLPresenter mPresenter;
    LAdapter mAdapter;
    /**
     * Opens on the newest-first order.
     */
    int sort = SORT_NEW;
    /**
     * Page 0 replaces the list and higher pages append to it, see OngetLoreS.
     */
    int page = 0;
    /**
     * size also marks the end of the data: a reply shorter than it means there are no more pages.
     */
    int size = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lore_download;
    }

    @Override
    protected void initVariables() {
        setTitle("知识下载");
        addRightBt("上传", v -> gotoActivity(LoreUploadActivity.class));
        mPresenter = new LoreDLPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LAdapter(R.layout.knowledge_item, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoreDLBean.DataBean dataBean = mAdapter.getData().get(position);
                Intent intent = new Intent(mContext, LoreDownLoadDelActivity.class);
                intent.putExtra("lId", dataBean.getId());
                intent.putExtra("wn", dataBean.getWatchNumber());
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // More rows load only on an explicit pull-up, not when scrolling reaches the end.
        srf.setEnableAutoLoadMore(false);
    }

    @Override
    protected void loadData() {
        // Every reload restarts at the first page with the trimmed search text.
        page = 0;
        mPresenter.getLores(sort, etSearch.getText().toString().trim(), page, size);
    }

    @OnClick({R.id.tv_search, R.id.tv_new, R.id.tv_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Search only hides the keyboard; the reload below picks up the current text.
                AssistUtil.hideKeyboard(etSearch);
                break;
            case R.id.tv_new:
                sort = SORT_NEW;
                break;
            case R.id.tv_hot:
                sort = SORT_HOT;
                break;
        }
        // Whichever button was tapped, both tabs are recoloured and the list restarts from page 0.
        tvNew.setTextColor(getResources().getColor(sort == SORT_NEW ? R.color.colorblue : R.color.text_black));
        tvHot.setTextColor(getResources().getColor(sort == SORT_HOT ? R.color.colorblue : R.color.text_black));
        // Clear the no-more-data state, or pull-up would stay disabled after an earlier short
        // page.
        srf.resetNoMoreData();
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        srf.resetNoMoreData();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, and OngetLoreS reads it to choose between append
        // and replace.
        page++;
        mPresenter.getLores(sort, etSearch.getText().toString().trim(), page, size);
    }

    @Override
    public void OngetLoreS(DataResponse response) {
        LoreDLBean bean = (LoreDLBean) response;
        // A null list is handled as an empty page, which also ends paging.
        List<LoreDLBean.DataBean> data = bean.data == null ? new ArrayList<>() : bean.data;
        srf.finishRefresh();
        if (page == 0) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
        // With size 10, a reply of 7 rows stops further loading. Exactly 10 keeps pull-up enabled
        // even if the next page turns out empty.
        if (data.size() < size) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void OngetLoreF(String msg) {
        // Both states are finished because the failed request may have been either a refresh or a
        // load-more.
        srf.finishRefresh();
        srf.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void OnLoadS(DataResponse response) {

    }

    @Override
    public void OnLoadF(String msg) {

    }

    /**
     * Points 0 is shown as "免费" in pgb, otherwise as the points in text_hand, matching the detail
     * screen.
     */
    class LAdapter extends BaseQuickAdapter<LoreDLBean.DataBean, BaseViewHolder> {

        public LAdapter(int layoutResId, @Nullable List<LoreDLBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoreDLBean.DataBean item) {
            helper.setText(R.id.title, item.getTitle());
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
