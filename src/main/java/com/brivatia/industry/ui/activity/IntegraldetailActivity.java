/*
 * Shows a paged history of point entries loaded through PInfoPresenter.getMyPointDel, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. page and size go with each request.
 * Refresh empties the list and resets page to 0, load-more advances page, and OnSuccess appends
 * each returned page to mDatas, which MAdapter renders. OnFailed ends both indicators and steps
 * page back.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PointDelBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IntegraldetailActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    MAdapter mAdapter;
    PInfoPresenter mPresenter;

    /**
     * Zero-based page index. Only onLoadMore raises it and onRefresh resets it, and OnFailed
     * lowers it, never below 0.
     */
    int page = 0;
    int size = 10;
    /**
     * MAdapter renders this list directly, so each change to it needs notifyDataSetChanged.
     */
    List<PointDelBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected void initVariables() {
        mPresenter = new PInfoPresenter(this);
        // The first page is requested here, and srf is used right away, so the views must already
        // be bound when initVariables runs.
        mPresenter.getMyPointDel(page, size);

        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Automatic load-more is off, so the next page loads only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("积分明细");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MAdapter(R.layout.integral_item, mDatas);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mPresenter.getMyPointDel(page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the reply arrives, so page 0 is not merged with old rows.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyPointDel(page, size);
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // srf is null once the bindings are cleared, so a reply that arrives later is dropped.
        if (null == srf)
            return;

        // Both finish calls are made because the reply could be answering either gesture.
        srf.finishRefresh();
        srf.finishLoadMore();

        PointDelBean bean = (PointDelBean) response;
        // A page is skipped when every one of its items is already listed; this also skips an
        // empty page, since containsAll of an empty list is true.
        if (!mDatas.containsAll(bean.data)) {
            mDatas.addAll(bean.data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String msg) {

        if (null == srf)
            return;


        srf.finishRefresh();
        srf.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (page > 0) page--;

        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integraldetail;
    }

    @Override
    protected void loadData() {

    }

    class MAdapter extends BaseQuickAdapter<PointDelBean.DataBean, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<PointDelBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointDelBean.DataBean bean) {

            String type = bean.getType();

            helper.setText(R.id.name, type);

            // These four types are credits, shown with "+" in the text_hand colour; every other
            // type is a debit, shown with "-" in pgb. For example, a 充值 entry of 20 points reads
            // "+20积分".
            if (type.equals("充值") || type.equals("知识被下载")
                    || type.equals("平台赠送") || type.equals("退还积分")) {
                helper.setTextColor(R.id.fee, getResources().getColor(R.color.text_hand));
                helper.setText(R.id.fee, "+" + bean.getPoint() + "积分");
            } else {
                helper.setTextColor(R.id.fee, getResources().getColor(R.color.pgb));
                helper.setText(R.id.fee, "-" + bean.getPoint() + "积分");
            }

            helper.setText(R.id.date, bean.getCreateTime());
        }
    }
}
