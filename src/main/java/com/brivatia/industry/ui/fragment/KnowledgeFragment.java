/*
 * Shows one tab of paged knowledge articles in a pull-to-refresh list. Pages are requested through
 * KnowledgePresenter, and the replies come back through the KnowledgeView callbacks
 * OnGetKowSuccess and OnGetKowFailed. The fields page, mDatas and sdata are shared by every path:
 * refresh resets page to 0 and clears the rows, load-more advances page, and a matching KnowEvent
 * stores search text that later requests pass along. Tapping a row opens KnowledgeDelActivity and
 * remembers that row, so a MessageEvent can write the like status and count back into it. The
 * first page is requested when the fragment first becomes visible, not when its view is created.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.BaseFragment;
import com.brivatia.industry.base.KnowEvent;
import com.brivatia.industry.base.MessageEvent;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.presenter.KnowledgePresenter;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.view.KnowledgeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeFragment extends BaseFragment implements KnowledgeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    Unbinder unbinder;
    /**
     * page is zero-based, so the first request asks for page 0. size is the page length sent with
     * every request.
     */
    int page = 0;
    int size = 10;
    KnowAdapter mKnowAdapter;
    /**
     * The adapter is given this same list instance, so clear and addAll followed by a notify call
     * change what the list shows.
     */
    private List<KnowledgeBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Search text for this tab. While it is null or empty, load-more requests are unfiltered.
     */
    String sdata;
    private Intent mIntent;
    /**
     * Row index of the article last opened from the list. getMsg writes returned like data into
     * this row.
     */
    private int openedPosition;

    KnowledgePresenter mPresenter;
    /**
     * Category of this tab. It is sent with every request and compared with the category of each
     * KnowEvent.
     */
    int index;
    /**
     * Category of the last KnowEvent received. It is stored for every event, including those meant
     * for other tabs.
     */
    int searchCategory;

    /**
     * onFragmentFirstVisible and every later request read index, so the value only affects
     * requests made after this call.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public static KnowledgeFragment newInstance() {
        return new KnowledgeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);
        // Fills the three @BindView fields through KnowledgeFragment_ViewBinding. The returned
        // Unbinder clears them again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The fragment registers here and unregisters in onDestroyView, so a later onCreateView
        // registers it again.
        EventBus.getDefault().register(this);

        // A new presenter is made each time the view is created, and it reports back to this
        // fragment as its KnowledgeView.
        mPresenter = new KnowledgePresenter(this, getActivity());
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // With auto load-more off, onLoadMore runs only when the user pulls up at the bottom, not
        // as soon as the list scrolls to its end.
        srf.setEnableAutoLoadMore(false);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);

        // Rows use whatever mDatas holds at bind time, so the fields below always index the list
        // the user sees.
        mKnowAdapter = new KnowAdapter(mDatas);
        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for getMsg, which runs after the detail screen sends its like state back.
                openedPosition = position;
                mIntent = new Intent(BaseApplication.getContext(), KnowledgeDelActivity.class);
                mIntent.putExtra("kId", mDatas.get(position).getId());
                mIntent.putExtra("isLike", mDatas.get(position).getStatus());
                // Only the first URL of the comma-separated cover list is passed. For example,
                // "a.jpg,b.jpg,c.jpg" gives "a.jpg", and a value with no comma is passed whole.
                mIntent.putExtra("img", mDatas.get(position).getCoverImg().split(",")[0]);
                startActivity(mIntent);
            }
        });
        rv.setAdapter(mKnowAdapter);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first load uses the current page, which is 0 unless a load-more already ran, and no
        // search text.
        mPresenter.getKnowledge(page, size, index, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void OnGetKowSuccess(KnowledgeBean bean) {
        // Unbinding sets srf to null, so a reply that arrives after onDestroyView returns here
        // without touching any view.
        if (srf == null) {
            return;
        }
        // Both finish calls are made because this one callback serves refresh, load-more and
        // search requests alike.
        srf.finishRefresh();
        srf.finishLoadMore();
        //往适配器尾部添加数据
        if (bean.data.size() == 0 && mDatas.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            // containsAll is true for an empty page, and also for a page whose items all equal
            // rows already held, so neither is appended. For example, the same page arriving twice
            // is added once.
            if (!mDatas.containsAll(bean.data)) {
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        // This runs even when nothing was added, so a cleared list is redrawn empty.
        mKnowAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnGetKowFailed(String s) {
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // page never goes below 0, so a failed first load or refresh keeps asking for page 0.
        if (page > 0) page--;
        ToastUtils.showShort(s);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and rolled back on failure, so a failed page is
        // asked for again on the next load-more.
        page++;
        // Load-more keeps the current search filter, so the next page continues the filtered
        // results.
        if (!TextUtils.isEmpty(sdata)) {
            mPresenter.getKnowledge(page, size, index, sdata);
        } else {
            mPresenter.getKnowledge(page, size, index, null);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh drops the search text, so the reloaded list and later pages are unfiltered.
        sdata = null;
        // The rows are cleared and redrawn before the request, so old rows disappear at once
        // rather than when the reply arrives.
        mDatas.clear();
        mKnowAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getKnowledge(page, size, index, null);
    }


    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent even) {
        // openedPosition is the row last opened from the list, so the like state coming back is applied to
        // that row. Every tab receives the event; only the shown one, whose row was opened, applies it.
        if (!isFragmentVisible()) {
            return;
        }
        mDatas.get(openedPosition).setStatus(even.getMsg());
        mDatas.get(openedPosition).setLikeNum(even.getNum());
        // Only the changed row is rebound, and convert picks its like icon from the new status.
        mKnowAdapter.notifyItemChanged(openedPosition);
    }
    //接受知识搜索数据
    @Subscribe
    public void getKnowMsg(KnowEvent event) {
        searchCategory = event.getCategory();
        // Every instance receives every KnowEvent, so only the tab whose index matches the event
        // category stores the search text and reloads; the other tabs keep loading unfiltered pages.
        if (index == searchCategory) {
            sdata = event.getSearch();
            if (isFragmentVisible()) {
                mDatas.clear();
                mKnowAdapter.notifyDataSetChanged();
                page = 0;
                // searchCategory equals index here. When the tab is hidden, only sdata is stored
                // and no reload happens, but later load-more requests carry the stored text.
                mPresenter.getKnowledge(page, size, searchCategory, sdata);
            }
        }
    }

    /**
     * Each row picks its layout from its item type: type 1 uses dy_knowledge_item with one cover,
     * and type 3 uses dy_knowledge_item1 with three covers.
     */
    class KnowAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {


        public KnowAdapter(List<KnowledgeBean.DataBean> data) {
            super(data);
            addItemType(1, R.layout.dy_knowledge_item);
            addItemType(3, R.layout.dy_knowledge_item1);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean item) {
            ImageView like = helper.getView(R.id.islike);
            String likenum = String.valueOf(item.getLikeNum());
            // A status of 0 shows the plain like icon, and any other value shows the selected one.
            if (item.getStatus() == 0) {
                like.setImageDrawable(getResources().getDrawable(R.mipmap.com_like));
            } else {
                like.setImageDrawable(getResources().getDrawable(R.mipmap.com_like_s));
            }
            switch (helper.getItemViewType()) {
                //单图
                case 1:
                    // For the single-image layout, the whole coverImg string is loaded as one URL.
                    // Glide is tied to the application context, not to the fragment.
                    Glide.with(BaseApplication.getContext()).load(item.getCoverImg()).into((ImageView) helper.getView(R.id.img));
                    helper.setText(R.id.title, item.getTitle());
                    helper.setText(R.id.date, item.getCreateTime());
                    helper.setText(R.id.comment, String.valueOf(item.getComments()));
                    helper.setText(R.id.like, likenum);
                    break;
                //多图
                case 3:
                    // The comma-separated cover list is split, and its first three parts go to
                    // img1, img2 and img3. For example, "a,b,c" loads a, b and c.
                    String[] img = item.getCoverImg().split(",");
                    Glide.with(BaseApplication.getContext()).load(img[0]).into((ImageView) helper.getView(R.id.img1));
                    Glide.with(BaseApplication.getContext()).load(img[1]).into((ImageView) helper.getView(R.id.img2));
                    Glide.with(BaseApplication.getContext()).load(img[2]).into((ImageView) helper.getView(R.id.img3));
                    helper.setText(R.id.title, item.getTitle());
                    helper.setText(R.id.date, item.getCreateTime());
                    helper.setText(R.id.comment, String.valueOf(item.getComments()));
                    helper.setText(R.id.like, likenum);
                    break;
            }
        }
    }
}
