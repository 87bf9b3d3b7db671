/*
 * Shows a paged, pull-to-refresh list of alliance activities that can be filtered by keyword, and
 * opens the detail screen for a tapped row. Every load goes through
 * ActivityPresenter.getActivities with the shared page, size and keyword fields, and results come
 * back to OnActSuccess or OnActFailed. page decides between replacing and appending: refresh and
 * search reset it to 0, and pull-up increments it so the next batch is added to mDatas.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.presenter.ActivityPresenter;
import com.brivatia.industry.view.ActivityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟活动列表：关键字搜索，分页加载，点击进入活动详情
 */
public class ActiveActivity extends BaseActivity implements ActivityView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    ActivityPresenter mPresenter;
    ActiveAdapter mActiveAdapter;
    Intent mIntent;
    /**
     * Zero-based page index sent with every request; page 0 makes the next success replace mDatas
     * instead of extending it.
     */
    int page = 0;
    int size = 10;
    /**
     * Null means no filter; it stays in effect for refresh and load-more until the next search
     * changes it.
     */
    String keyword;
    /**
     * Backing list handed to ActiveAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ActiveBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("联盟活动");
        mPresenter = new ActivityPresenter(this, this);
        mPresenter.getActivities(page, size, keyword);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // Load-more fires only on an explicit pull-up, not automatically when the list reaches its
        // end.
        srf.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mActiveAdapter = new ActiveAdapter(R.layout.active_layout, mDatas);
        mActiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mIntent = new Intent(ActiveActivity.this, ActiveDelActivityNew.class);
                mIntent.putExtra("aId", mDatas.get(position).getId());
                startActivity(mIntent);
            }
        });
        rv.setAdapter(mActiveAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // The binding's unbind sets srf to null, so a response that arrives after the screen is
        // torn down is dropped here.
        if (srf == null) {
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        ActiveBean bean = (ActiveBean) response;
        // Example: after two load-mores page is 2, so the third batch of up to 10 rows is
        // appended; after a refresh page is 0 and the list is cleared first.
        if (page == 0) {
            mDatas.clear();
        }
        mDatas.addAll(bean.data);
        // The placeholder and the list swap visibility on the total row count, not on the size of
        // this batch.
        nocontent.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
        rv.setVisibility(mDatas.size() == 0 ? View.GONE : View.VISIBLE);
        mActiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnActFailed(String message) {
        if (srf == null) {
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        ToastUtils.showShort(message);
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

    class ActiveAdapter extends BaseQuickAdapter<ActiveBean.DataBean, BaseViewHolder> {
        public ActiveAdapter(int layoutResId, @Nullable List<ActiveBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActiveBean.DataBean item) {
            ImageView img = helper.getView(R.id.pic);
            Glide.with(BaseApplication.getContext()).load(item.getCoverImg()).into(img);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.date, item.getStartTime());
            helper.setText(R.id.address, item.getActivityAddress());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes OnActSuccess clear the old rows before adding the fresh first page.
        page = 0;
        mPresenter.getActivities(page, size, keyword);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request so OnActSuccess sees a non-zero page and appends.
        page += 1;
        mPresenter.getActivities(page, size, keyword);
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                String text = etSearch.getText().toString().trim();
                // A blank or whitespace-only box clears the filter rather than searching for an
                // empty string.
                keyword = TextUtils.isEmpty(text) ? null : text;
                // A new search starts from the first page so its results replace the current list.
                page = 0;
                mPresenter.getActivities(page, size, keyword);
                break;
        }
    }
}
