/*
 * Shows the user's activities as a paged list with pull-to-refresh and pull-up load-more. page and
 * size go to PInfoPresenter. OnSuccess appends each returned page to mDatas, which backs mAdapter,
 * and OnFailed steps page back. A refresh clears the list and restarts from page 0. An empty-state
 * image replaces the list when nothing has ever loaded. Tapping a row opens MyActiveDelActivity
 * with that item's id.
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
import com.brivatia.industry.bean.MyActiveBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyActivesActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    PInfoPresenter mPresenter;
    /**
     * Zero-based page index. Each load-more increments it, and a failure decrements it, so the
     * next pull asks for the same page again.
     */
    int page = 0;
    int size = 10;
    List<MyActiveBean.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.nocontent)
    ImageView nocontent;
    MAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_actives;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("我的活动");
        mPresenter = new PInfoPresenter(this);
        // Requests the first page as soon as the presenter exists.
        mPresenter.getMyActives(page, size);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // With auto load-more off, reaching the bottom does not fetch the next page by itself; the
        // user has to pull up.
        srf.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MAdapter(R.layout.active_layout2, mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyActivesActivity.this, MyActiveDelActivity.class);
                // The "Id" key must match the key MyActiveDelActivity reads with getIntExtra.
                intent.putExtra("Id", mDatas.get(position).getId());
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // Returns early if the bound views are already cleared, so a late response does not touch
        // null views.
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        MyActiveBean bean = (MyActiveBean) response;
        // The empty state is shown only when nothing is held and the page is empty. If rows
        // already exist and a later page comes back empty, the else branch runs: containsAll of an
        // empty list is true, so nothing is added and the list stays visible.
        if ((mDatas.size()) == 0 && (bean.data.size() == 0)) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            // A page whose items are all already held, judged by the item class's equals, is
            // skipped. If any item is new, the whole page is appended.
            if (!mDatas.containsAll(bean.data)) {
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void OnFailed(String error) {
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // The guard keeps page from going below 0 when the first page fails.
        if (page > 0) page--;
        ToastUtils.showShort(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mPresenter.getMyActives(page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the request matters: otherwise the refreshed first page would be
        // appended after the old rows, or dropped by the containsAll check in OnSuccess.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyActives(page, size);

    }


    /**
     * Binds one activity row: the image is loaded with Glide using the application context, and
     * the title, creation time and address are set as text.
     */
    class MAdapter extends BaseQuickAdapter<MyActiveBean.DataBean, BaseViewHolder> {
        public MAdapter(int layoutResId, @Nullable List<MyActiveBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyActiveBean.DataBean item) {
            Glide.with(BaseApplication.getContext())
                    .load(item.getUrl())
                    .into(((ImageView) helper.getView(R.id.img)));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.date, item.getCreateTime());
            helper.setText(R.id.address, item.getAddress());

        }
    }
}
