/*
 * Shows a paged list of videos for one category through VideoPresenter.getVideoList, and for a
 * tapped video opens a free-viewing or a points-based activity depending on its points. The first
 * page is requested from onFragmentFirstVisible. After that, pull-to-refresh, load-more, setDatas
 * and VideoEvents reset or advance page and resend the request with the current search text and
 * sortOrder. Answers arrive in OnSuccess, which appends to mDatas for VAdapter to show, or in
 * OnFailed, which rolls page back; page, sdata, sortOrder, index and mDatas are the state these
 * paths share.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseFragment;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.VideoEvent;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.ui.activity.VideoStudyActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Paged video list for one category, index. The sortOrder field picks the request's ordering flags:
 * "lh", "hl" or anything else, which is the initial "watch" value. VideoActivity's sort buttons set
 * it through a VideoEvent.
 */
public class VideoFragment extends BaseFragment implements IPInfoView, OnRefreshListener, OnLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Zero-based page; every path that clears mDatas also sets it back to 0.
     */
    int page = 0;
    int size = 10;
    VAdapter mVAdapter;
    VideoPresenter mPresenter;
    List<VideoBean.DataBean> mDatas = new ArrayList<>();
    Intent mIntent;
    /**
     * Search text; null or empty means the plain list in sortOrder.
     */
    String sdata;
    int pos,index;
    VideoEvent mVideoEvent;
    /**
     * Flags sent as the third and fourth arguments of getVideoList: lh gives "0" and "", hl gives
     * "1" and "", and any other value gives "" and "1".
     */
    String sortOrder="watch";

    /**
     * Must be called before the first request; setDatas changes the index later and reloads.
     */
    public void setIndex(int i){
        index = i;
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        mPresenter = new VideoPresenter(this);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        srf.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVAdapter = new VAdapter(R.layout.video_item, mDatas);
        mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A video costing 0 points opens VideoStudyFreeActivity with the whole list
                // reversed plus the tapped id; any other video passes only its id. DataBean is
                // Parcelable, as putParcelableArrayListExtra requires.
                if (mDatas.get(position).getPoints() == 0) {
                    mIntent = new Intent(getActivity(), VideoStudyFreeActivity.class);
                    // reverse a copy so the adapter's list and the clicked position stay intact
                    ArrayList<VideoBean.DataBean> list = new ArrayList<>(mDatas);
                    Collections.reverse(list);
                    mIntent.putParcelableArrayListExtra("mDatas", list);
                    mIntent.putExtra("Id", mDatas.get(position).getId());
                } else {
                    mIntent = new Intent(getActivity(), VideoStudyActivity.class);
                    mIntent.putExtra("Id", mDatas.get(position).getId());
                }
                startActivity(mIntent);
            }
        });
        rv.setAdapter(mVAdapter);

        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first page always uses no search and the default flags "" and "1", whatever
        // sortOrder holds.
        mPresenter.getVideoList(null, index,"","1",page, size);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The views are null after onDestroyView; a late page is still kept in mDatas, which the
        // list shows when the view is made again.
        if (srf != null) {
            srf.finishLoadMore();
            srf.finishRefresh();
        }
        VideoBean v = (VideoBean) response;
        if (mDatas.size() == 0 && v.data.size() == 0) {
            if (nocontent != null) {
                nocontent.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        } else {
            // containsAll of an empty page is true, so a page with no items, or with items that
            // all equal loaded ones, is not appended.
            if (!mDatas.containsAll(v.data)) {
                if (nocontent != null) {
                    nocontent.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
                mDatas.addAll(v.data);
            }
        }
        mVAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String str) {
        if (srf != null) {
            srf.finishLoadMore();
            srf.finishRefresh();
        }
        // a failed load-more page is asked for again next time
        if (page > 0) page--;
        ToastUtils.showShort(str);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        sdata = null;
        // The list is cleared at once, before any response, so it stays empty if the request
        // fails.
        mDatas.clear();
        mVAdapter.notifyDataSetChanged();
        page = 0;
        // Example: sortOrder "hl" sends flags "1" and "" with page 0; any search in sdata has
        // already been discarded.
        if(sortOrder.equals("lh")){
            mPresenter.getVideoList(null, index,"0","",page, size);
        }else if(sortOrder.equals("hl")){
            mPresenter.getVideoList(null, index,"1","",page, size);
        }else{
            mPresenter.getVideoList(null, index,"","1",page, size);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request and rolled back in OnFailed.
        page = page + 1;
        // While a search is active, the default ordering is used whatever sortOrder holds.
        if (!TextUtils.isEmpty(sdata)) {
            mPresenter.getVideoList(sdata, index,"","1",page, size);
        } else {
            if(sortOrder.equals("lh")){
                mPresenter.getVideoList(null, index,"0","",page, size);
            }else if(sortOrder.equals("hl")){
                mPresenter.getVideoList(null, index,"1","",page, size);
            }else{
                mPresenter.getVideoList(null, index,"","1",page, size);
            }
        }
    }

    @Subscribe
    public void getVideoMsg(VideoEvent event) {
        // Unlike SupplyFragment, every registered VideoFragment reacts to each event regardless of
        // index, so all loaded tabs reload with the search text, or in the new order.
        if (event.getStr().equals("watch") || event.getStr().equals("hl") || event.getStr().equals("lh")) {
            sortOrder = event.getStr();
            // onRefresh ignores its argument and clears sdata, so a new order also ends any
            // search.
            onRefresh(srf);
            return;
        }
        // Any other text becomes the search and is always fetched with the default flags, whatever
        // sortOrder holds.
        sdata = event.getStr();
        mDatas.clear();
        mVAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getVideoList(sdata, index,"","1",page, size);
    }

    class VAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<VideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
            // Glide.with(Activity) ties the image load to the host activity's lifecycle.
            Glide.with(getActivity()).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.title, item.getTitle());
            int p = item.getPoints();
            // Zero points shows a fixed label in colour pgb; any other value shows the number with
            // a suffix in colour text_hand.
            if (p == 0) {
                helper.setTextColor(R.id.point, getResources().getColor(R.color.pgb));
                helper.setText(R.id.point, "免费");
            } else {
                helper.setTextColor(R.id.point, getResources().getColor(R.color.text_hand));
                helper.setText(R.id.point, p + "积分");
            }
            helper.setText(R.id.num, item.getViewsNumber() + "人最近观看");
        }
    }

    /**
     * Switches to category pos and reloads page 0 in the current sortOrder, dropping any search.
     * It uses mVAdapter and mPresenter, so it may only be called after onCreateView.
     */
    public void setDatas(int pos){
        sdata = null;
        mDatas.clear();
        mVAdapter.notifyDataSetChanged();
        page = 0;
        index = pos;
        if(sortOrder.equals("lh")){
            mPresenter.getVideoList(null, index,"0","",page, size);
        }else if(sortOrder.equals("hl")){
            mPresenter.getVideoList(null, index,"1","",page, size);
        }else{
            mPresenter.getVideoList(null, index,"","1",page, size);
        }
    }

}
