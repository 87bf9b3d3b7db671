/*
 * Shows one tab of a paged list fetched through JobPresenter.getSupply, keyed by the tab's index,
 * and opens SupplyDelActivity for a tapped entry. Pull-to-refresh restarts at page 0 with no
 * search. Load-more asks for the next page with the current search text. A VideoEvent aimed at
 * this tab restarts the list with the event's text as the search. Every request is answered
 * through OnActSuccess, which appends the page to mDatas for JAdapter to show, or through
 * OnActFailed; both close the refresh and load-more indicators, and all these paths share page,
 * sdata and mDatas.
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
import com.brivatia.industry.ui.activity.SupplyDelActivity;
import com.brivatia.industry.view.ActivityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplyFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, ActivityView{
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;

    /**
     * Zero-based page number sent with each request; it is reset to 0 whenever the list is
     * cleared.
     */
    int page = 0;
    int size = 10;
    int pos;
    /**
     * Tab index sent in every request and compared with incoming events; set it through setIndex
     * before the view is created, because onCreateView already sends the first request with it.
     */
    int index;

    public void setIndex(int i) {
        index = i;
    }

    /**
     * Current search text; null or empty means no search.
     */
    String sdata;

    List<JobBean.DataBean> mDatas = new ArrayList<>();
    JAdapter mJAdapter;

    JobPresenter mPresenter;

    public static SupplyFragment newInstance() {
        return new SupplyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_supply,container,false);
        unbinder= ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists and each created view registers once.
        EventBus.getDefault().register(this);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        srf.setEnableAutoLoadMore(false);
        mPresenter = new JobPresenter(this,getActivity());
        mPresenter.getSupply(6,index,null,page,size);
        mJAdapter = new JAdapter(R.layout.job_item,mDatas);
        mJAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),SupplyDelActivity.class);
                // The entry id and the tab index are passed under the keys sId and index.
                intent.putExtra("sId",mDatas.get(position).getId());
                intent.putExtra("index",index);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mJAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * An event aimed at another tab still overwrites sdata and pos, but leaves the list and page
     * alone, so a later load-more on this tab sends that text.
     */
    @Subscribe
    public void getStr(VideoEvent event) {
        sdata = event.getStr();
        // The event's url carries the target tab as a decimal string, so "2" reaches only the
        // fragment whose index is 2; text that is not an integer makes parseInt throw
        // NumberFormatException.
        pos = Integer.parseInt(event.getUrl());
        if (pos == index) {
            mDatas.clear();
            mJAdapter.notifyDataSetChanged();
            page = 0;
            mPresenter.getSupply(6,index,sdata,page,size);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing sdata makes pull-to-refresh drop any search, and later load-more pages are
        // fetched without it.
        sdata=null;
        mDatas.clear();
        mJAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getSupply(6,index,null,page,size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page advances before the request and goes back if it fails, so the next attempt asks
        // for the same page.
        page = page + 1;
        // TextUtils.isEmpty treats null and "" alike, so an empty search is sent as null.
        if(!TextUtils.isEmpty(sdata)){
            mPresenter.getSupply(6,index,sdata,page,size);
        }else{
            mPresenter.getSupply(6,index,null,page,size);
        }
    }

    class JAdapter extends BaseQuickAdapter<JobBean.DataBean,BaseViewHolder> {

        public JAdapter(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            helper.setText(R.id.content,item.getPosition());
            helper.setText(R.id.date,item.getCompany());
            // String concatenation turns a null part into the text null.
            helper.setText(R.id.province,item.getProvince()+item.getCity()+item.getArea());
        }
    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // unbind in onDestroyView sets srf to null, so a response that arrives after the view is
        // gone is dropped without touching mDatas.
        if(srf==null){
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        JobBean j = (JobBean)  response;
        // Only an empty first page shows the placeholder image; an empty later page leaves the
        // list as it is.
        if(mDatas.size()==0 && j.data.size()==0){
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            // A page whose every item already equals one in mDatas is skipped, and so is an empty
            // page, since containsAll of an empty list is true. For example, with 10 items loaded,
            // a response of 0 items adds nothing and keeps the list visible.
            if (!mDatas.containsAll(j.data)){
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(j.data);
            }
        }
        mJAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnActFailed(String str) {
        if(srf==null){
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // The page > 0 guard keeps a failed page-0 request at 0.
        if (page > 0) page--;
        ToastUtils.showShort(str);
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

}
