/*
 * Shows a paged list of system messages and opens one when tapped. Requests go through
 * PInfoPresenter.getSysMsg and results come back to OnSuccess or OnFailed. The page field is
 * shared by resume, refresh, load-more and the read callback, and OnSuccess uses it to decide
 * between replacing and appending. Tapping an item starts MsgDetailsActivity with the message
 * text, marks the message read, then reloads page 0.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.brivatia.industry.bean.SysMsgBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.util.MainHttpUtils;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    PInfoPresenter mPresenter;
    /**
     * Zero-based page index. Each request path sets it before calling getSysMsg, because OnSuccess
     * reads it to decide whether to replace or append.
     */
    int page = 0;
    int size = 10;

    /**
     * Backing list shared with mAdapter. It is changed in place, so the adapter sees every change
     * once notified.
     */
    List<SysMsgBean.DataBean> mDatas = new ArrayList<>();
    MAdapter mAdapter;

    @Override
    protected void initVariables() {
        mPresenter = new PInfoPresenter(this);
        mPresenter.getSysMsg(page,size);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is null until initVariables has run, so this guard skips the fetch in that
        // case. Setting page to 0 makes the response replace the list when the screen comes back.
        if (mPresenter != null){
            page = 0;
            mPresenter.getSysMsg(page,size);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("系统消息");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MAdapter(R.layout.sys_msg_item,mDatas);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SysMsgActivity.this,MsgDetailsActivity.class);
                // The position indexes mDatas directly, since it is the adapter's own data list.
                intent.putExtra("des",mDatas.get(position).getTextMsg());
                intent.putExtra("title",mDatas.get(position).getTitle());
                startActivity(intent);
                // mark the message as read, then reload the list
                MainHttpUtils.sysMsgRead(mContext, mDatas.get(position).getId(), new MainHttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Resetting to page 0 makes the reloaded first page replace the list, so
                        // the read message's unread marker updates.
                        if (mPresenter != null){
                            page = 0;
                            mPresenter.getSysMsg(page,size);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        if (mPresenter != null){
            mPresenter.getSysMsg(page,size);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void OnSuccess(DataResponse response) {
        // srf is nulled by unbind, so a response that arrives after teardown is dropped here.
        if (srf == null){
            return;
        }
        // Both indicators are finished because the response does not say whether a refresh or a
        // load-more started it.
        srf.finishRefresh();
        srf.finishLoadMore();
        SysMsgBean bean = (SysMsgBean) response;
        // Page 0 always replaces the list, even with zero items, which empties it. A later page
        // with zero items changes nothing, for example page 2 returning none leaves the first two
        // pages in place.
        if (page == 0 || bean.data.size() > 0){
            if (page == 0){
                mDatas.clear();
                mDatas.addAll(bean.data);
            }else {
                mDatas.addAll(bean.data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String message) {
        if (srf == null){
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // Rolls back the increment from onLoadMore so the next pull retries the same page. For
        // example, page 1 goes to 2, fails, and returns to 1, so the next pull asks for 2 again.
        if (page > 0) page--;
        ToastUtils.showShort(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page +=1;
        mPresenter.getSysMsg(page,size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared and redrawn at once, so it shows empty while page 0 loads.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getSysMsg(page,size);
    }

    class MAdapter extends BaseQuickAdapter<SysMsgBean.DataBean, BaseViewHolder>{

        public MAdapter(int layoutResId, @Nullable List<SysMsgBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SysMsgBean.DataBean item) {
            String title = "";
            // Text types 1 to 5 map to fixed category labels. Any other value leaves the title as
            // an empty string.
            switch (item.getTextType()){
                case 1:
                    title = "活动消息";
                    break;
                case 2:
                    title = "课程消息";
                    break;
                case 3:
                    title = "商品消息";
                    break;
                case 4:
                    title = "直播消息";
                    break;
                case 5:
                    title = "反馈消息";
                    break;
            }
            // The unread marker is visible only when state is 0.
            holder.setVisible(R.id.state,item.getState() == 0);
            holder.setText(R.id.title,title);
            holder.setText(R.id.des,item.getTitle());
            holder.setText(R.id.time,item.getCreateTime());

        }


    }
}
