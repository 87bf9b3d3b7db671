/*
 * Shows a paged list of union entries fetched through ActivityPresenter, with pull-to-refresh and
 * pull-up load-more from SmartRefreshLayout. Requests go out with the current page and size, and
 * OnActSuccess or OnActFailed ends the refresh animations. A successful response is appended to
 * mDatas, which the adapter reads directly, and toggles an empty-state image. Refresh resets the
 * page and the list, while load-more advances the page and a failure rolls it back. Tapping a row
 * opens UnionDelActivity with that entry's title and content.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.brivatia.industry.bean.UnionBean;
import com.brivatia.industry.presenter.ActivityPresenter;
import com.brivatia.industry.view.ActivityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnionActivity extends BaseActivity implements ActivityView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
     * Zero-based page index passed to getUnion; kept in step with successful loads by the rollback
     * in OnActFailed.
     */
    int page = 0;
    int size = 10;
    /**
     * The adapter is built on this same list instance, so changing it and calling
     * notifyDataSetChanged is how rows update; reassigning it would detach the adapter.
     */
    private List<UnionBean.DataBean> mDatas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ie;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("联盟介绍");
        mPresenter = new ActivityPresenter(this,this);
        mPresenter.getUnion(page,size);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // The next page is requested only when the user pulls up, not when the list is scrolled to
        // the end.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mActiveAdapter = new ActiveAdapter(R.layout.active_layout1,mDatas);
        mActiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mIntent = new Intent(UnionActivity.this, UnionDelActivity.class);
                // position indexes mDatas directly because the adapter is backed by the same list.
                mIntent.putExtra("title",mDatas.get(position).getTitle());
                mIntent.putExtra("con",mDatas.get(position).getContent());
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

        // A null srf means the bound views are gone, so a late callback is ignored.
        if (srf == null){
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        // Assumes the presenter delivers a UnionBean for the getUnion request.
        UnionBean bean = (UnionBean) response;
        // The empty image appears only when nothing is shown and the response is empty; an empty
        // later page leaves the existing rows visible.
        if (mDatas.size() == 0 && bean.data.size() == 0){
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            // containsAll is true for an empty response or one whose items all equal rows already
            // held, so a repeated page is not appended twice.
            if (!mDatas.containsAll(bean.data)){
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        mActiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnActFailed(String message) {
        if (srf == null){
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        // Undoes the increment from onLoadMore so the next pull-up asks for the same page again;
        // page never drops below zero.
        if (page > 0) page--;
        ToastUtils.showShort(message);
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

    class ActiveAdapter extends BaseQuickAdapter<UnionBean.DataBean, BaseViewHolder>{
        public ActiveAdapter(int layoutResId, @Nullable List<UnionBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnionBean.DataBean item) {
            ImageView img = helper.getView(R.id.pic);
            Glide.with(BaseApplication.getContext()).load(item.getCoverImage()).into(img);
            helper.setText(R.id.title,item.getTitle());
            // Keeps the first ten characters, such as the date part of "yyyy-MM-dd HH:mm:ss"; the
            // string must be at least ten characters long.
            helper.setText(R.id.date,item.getUpdateTime().substring(0,10));
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Cleared before the request so stale rows vanish; fresh results are appended in
        // OnActSuccess.
        mDatas.clear();
        mActiveAdapter.notifyDataSetChanged();
        mPresenter.getUnion(page,size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page+=1;
        mPresenter.getUnion(page,size);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
