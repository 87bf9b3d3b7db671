/*
 * Shows a paged list of job postings fetched through JobPresenter, with pull-to-refresh restarting
 * at page 0 and load-more asking for the next page. Requests go out from onCreateView, onRefresh,
 * onLoadMore and the EventBus handler getStr. Replies come back through the ActivityView
 * callbacks, which append new items to mDatas and notify both adapters. The two adapters share
 * mDatas, and index decides which one the RecyclerView shows and which detail screen a tap opens.
 * setIndex must be called before onCreateView, since index is read there and is not kept in the
 * fragment arguments.
 */
package com.brivatia.industry.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.VideoEvent;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.presenter.JobPresenter;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.JobDelActivity1;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.ActivityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, ActivityView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views; OnActSuccess and
     * OnActFailed rely on srf becoming null at that point.
     */
    Unbinder unbinder;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    JobPresenter mPresenter;
    /**
     * Both adapters wrap the same mDatas list, so clearing or appending to it updates whichever
     * one is attached.
     */
    JAdapter mJAdapter;
    JAdapter1 adapter1;
    /**
     * 是公司还是工人 岗位列表
     */
    int index;
    /**
     * 需要展示的数据集合
     */
    List<JobBean.DataBean> mDatas = new ArrayList<>();
    /**
     * 分页参数
     */
    int page = 0;
    /**
     * 每页加载多少条
     */
    int size = 10;
    /**
     * Search text from the last VideoEvent; onRefresh resets it to null so that later load-more
     * calls go unfiltered.
     */
    String sdata;
    int pos;

    /**
     * Only sets the field. onCreateView reads index once to choose the adapter and build the first
     * query, so a later call changes neither.
     */
    public void setIndex(int data) {
        this.index = data;
    }

    public static JobFragment newInstance() {
        return new JobFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so getStr only receives events while the view
        // exists.
        EventBus.getDefault().register(this);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // With auto load-more off, reaching the bottom of the list does not fetch the next page by
        // itself; only the pull-up gesture triggers onLoadMore.
        srf.setEnableAutoLoadMore(false);

        // The first request sends no search text and page 0; its reply arrives through
        // OnActSuccess.
        mPresenter = new JobPresenter(this, getActivity());
        //招聘信息列表
        mPresenter.jobrecruitment(5, index, null, page, size);

        mJAdapter = new JAdapter(R.layout.job_item, mDatas);
        adapter1 = new JAdapter1(R.layout.job_item1, mDatas);
        mJAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), JobDelActivity.class);
                // position indexes mDatas directly, which holds because the adapter's data is that
                // same list.
                intent.putExtra("jId", mDatas.get(position).getId());
                intent.putExtra("index",index);
                startActivity(intent);
            }
        });
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), JobDelActivity1.class);
                intent.putExtra("jId", mDatas.get(position).getId());
                intent.putExtra("index",index);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Index 0 shows JAdapter rows and opens JobDelActivity on tap; any other value shows
        // JAdapter1 rows and opens JobDelActivity1.
        if(index==0) {
            rv.setAdapter(mJAdapter);
        }else{
            rv.setAdapter(adapter1);
        }
        return view;
    }

    @Subscribe
    public void getStr(VideoEvent event) {
        sdata = event.getStr();
        pos = Integer.parseInt(event.getUrl());
        // Clearing and notifying before the request keeps old results from mixing with the first
        // page of the new search.
        mDatas.clear();
        mJAdapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        page = 0;
        mPresenter.jobrecruitment(5, index, sdata, page, size);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps getStr from running against views that are about to be
        // nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops any search filter, so the reload and any load-more that follows fetch the
        // unfiltered list.
        sdata=null;
        mDatas.clear();
        mJAdapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        page = 0;
        mPresenter.jobrecruitment(5, index, null, page, size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page advances before the request, so the first load-more asks for page 1 after the
        // initial page 0; a failed request gives it back.
        page++;
        // Paging keeps the current search text when one is set, so later pages come from the same
        // result set as page 0.
        if (!TextUtils.isEmpty(sdata)) {
            mPresenter.jobrecruitment(5, index, sdata, page, size);
        } else {
            mPresenter.jobrecruitment(5, index, null, page, size);
        }
    }

    @Override
    public void OnActSuccess(DataResponse data) {
        // srf is null after unbind(), so a reply arriving after the view is gone is dropped.
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // The cast assumes the presenter delivers a JobBean for jobrecruitment replies.
        JobBean jb=(JobBean)data;
        //避免最后一页重复数据
        if(mDatas.size()==0&&jb.data.size()==0){
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else if (!mDatas.containsAll(jb.data)) {
            nocontent.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mDatas.addAll(jb.data);
        }
        // Both adapters are notified because either one may be the attached adapter.
        mJAdapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();

    }

    @Override
    public void OnFileNameSuccess(DataResponse data) {

    }

    @Override
    public void OnActFailed(String data) {
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // Example: a request for page 2 fails, page drops back to 1, and the next load-more asks
        // for page 2 again. The guard keeps a failed page-0 request at 0.
        if (page > 0) page--;
        ToastUtils.showShort(data);
    }

    /**
     * Row with an avatar, the position, the company, a salary range shown as start--endK, and
     * province, city and area joined by spaces.
     */
    class JAdapter extends BaseQuickAdapter<JobBean.DataBean, BaseViewHolder> {


        public JAdapter(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.content, item.getPosition());
            helper.setText(R.id.date, item.getCompany());
            helper.setText(R.id.salarys, item.getStart() + "--" + item.getEnd() + "K");
            helper.setText(R.id.province, item.getProvince() + " " + item.getCity()+" "+item.getArea());
        }

    }

    class JAdapter1 extends BaseQuickAdapter<JobBean.DataBean, BaseViewHolder> {


        public JAdapter1(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            // url is treated as a comma-separated list of images, and only the first entry is
            // shown.
            List<String> bannerList = Arrays.asList(item.getUrl().split(","));
            ImgLoader.display(mContext, bannerList.get(0), (ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.content, item.getPosition());
            helper.setText(R.id.date, item.getDescribe());
            helper.setText(R.id.salarys, item.getStart() + "--" + item.getEnd() + "K");
            helper.setText(R.id.province, item.getCreateTime());
        }

    }
}
