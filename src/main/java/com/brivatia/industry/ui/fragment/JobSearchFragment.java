/*
 * Shows the same paged job list as JobFragment, but every query carries a search string supplied
 * when the fragment is created, and the views are found with findViewById. newInstance stores
 * index and search in the fragment arguments, onCreate reads them back, and onCreateView sends the
 * first request for page 0. Refresh restarts at page 0 with that search. Load-more advances the
 * page and uses sdata, falling back to search when sdata is empty. Replies come back through the
 * ActivityView callbacks, which append to the shared mDatas list on success or roll the page back
 * on failure.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.DataResponse;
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
import java.util.List;

public class JobSearchFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, ActivityView {
    RecyclerView rv;
    SmartRefreshLayout srf;
    Unbinder unbinder;
    ImageView nocontent;
    JobPresenter mPresenter;
    /**
     * Both adapters wrap mDatas, so one list change serves whichever adapter index selected.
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
    String sdata;
    int pos;

    /**
     * Starts empty. onCreate overwrites it from the arguments, where it is null if null was passed
     * to setIndex.
     */
    String search = "";

    /**
     * Values are also kept in the fragment arguments, so onCreate restores them when the system
     * recreates the fragment.
     */
    public void setIndex(int data, String search) {
        this.index = data;
        this.search = search;
        Bundle args = new Bundle();
        args.putInt("index", data);
        args.putString("search", search);
        setArguments(args);
    }

    /**
     * Stores both values before the fragment is attached, so they reach onCreate now and again
     * after recreation.
     */
    public static JobSearchFragment newInstance(int data, String search) {
        JobSearchFragment fragment = new JobSearchFragment();
        fragment.setIndex(data, search);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, index stays 0 and search keeps its empty default.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            search = getArguments().getString("search");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job, container, false);
        // rv, srf and nocontent must exist in fragment_job, since the listener and adapter setup
        // below dereference them.
        nocontent = view.findViewById(R.id.nocontent);
        rv = view.findViewById(R.id.rv);
        srf = view.findViewById(R.id.srf);
        unbinder = ButterKnife.bind(this, view);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        srf.setEnableAutoLoadMore(false);

        mPresenter = new JobPresenter(this, getActivity());
        //招聘信息列表
        mPresenter.jobrecruitment(5, index, search, page, size);

        mJAdapter = new JAdapter(R.layout.job_item, mDatas);
        adapter1 = new JAdapter1(R.layout.job_item1, mDatas);
        mJAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), JobDelActivity.class);
                intent.putExtra("jId", mDatas.get(position).getId());
                intent.putExtra("index", index);
                startActivity(intent);
            }
        });
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), JobDelActivity1.class);
                intent.putExtra("jId", mDatas.get(position).getId());
                intent.putExtra("index", index);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (index == 0) {
            rv.setAdapter(mJAdapter);
        } else {
            rv.setAdapter(adapter1);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Copying search into sdata makes later load-more calls reuse the same text as this
        // reload.
        sdata = search;
        mDatas.clear();
        mJAdapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        page = 0;
        mPresenter.jobrecruitment(5, index, search, page, size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request, so the first load-more fetches page 1; a
        // failed request gives it back.
        page++;
        // sdata is null until the first refresh, so load-more falls back to search and sends the
        // same text either way.
        if (!TextUtils.isEmpty(sdata)) {
            mPresenter.jobrecruitment(5, index, sdata, page, size);
        } else {
            mPresenter.jobrecruitment(5, index, search, page, size);
        }
    }

    @Override
    public void OnActSuccess(DataResponse data) {
        // When srf is null only the finish calls are skipped; the list update below still runs.
        if (srf != null) {
            srf.finishRefresh();
            srf.finishLoadMore();
        }
        JobBean jb = (JobBean) data;
        //避免最后一页重复数据
        if (mDatas.size() == 0 && jb.data.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else if (!mDatas.containsAll(jb.data)) {
            nocontent.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mDatas.addAll(jb.data);
        }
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
        // A failed load-more gives back its page number so the next pull-up retries it; page 0
        // stays at 0.
        if (page > 0) page--;
        ToastUtils.showShort(data);
    }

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
            helper.setText(R.id.province, item.getProvince() + " " + item.getCity() + " " + item.getArea());
        }

    }

    class JAdapter1 extends BaseQuickAdapter<JobBean.DataBean, BaseViewHolder> {


        public JAdapter1(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            // Unlike JobFragment's row, the whole url goes to displayAvatar here, and the creation
            // time fills the province slot.
            ImgLoader.displayAvatar(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.content, item.getPosition());
            helper.setText(R.id.date, item.getDescribe());
            helper.setText(R.id.salarys, item.getStart() + "--" + item.getEnd() + "K");
            helper.setText(R.id.province, item.getCreateTime());
        }

    }
}
