/*
 * Runs a paged keyword search through KnowledgePresenter, which reports back through the
 * KnowledgeView callbacks. On success the returned page is appended to mDatas and the screen
 * switches between the list and the empty image. On failure the animations end and a toast shows.
 * The keyword arrives once as the extra sdata and stays fixed. page counts from 0, with 10 items
 * per page.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.presenter.KnowledgePresenter;
import com.brivatia.industry.view.KnowledgeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文知识搜索结果：标题含关键字 sdata 的文章，分页；点一行打开正文。
 */
public class KnowledgeSearchResultActivity extends BaseActivity implements KnowledgeView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    KnowledgePresenter mPresenter;
    private List<KnowledgeBean.DataBean> mDatas = new ArrayList<>();
    KnowAdapter mKnowAdapter;
    String sdata;
    /**
     * page is a page number, not an offset: load-mores send 1, 2, and so on, and refresh resets it
     * to 0.
     */
    int page = 0, size = 10;

    @Override
    protected int getLayoutId() {
        // Reuses the knowledge list layout, which holds the bound nocontent, rv and srf views.
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initVariables() {
        sdata = getIntent().getStringExtra("sdata");
        // The activity serves as both the context and the KnowledgeView callback.
        mPresenter = new KnowledgePresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("搜索结果");
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // More rows load only on an explicit pull-up.
        srf.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mKnowAdapter = new KnowAdapter(mDatas);
        mKnowAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, KnowledgeDelActivity.class);
            intent.putExtra("kId", mDatas.get(position).getId());
            intent.putExtra("isLike", mDatas.get(position).getStatus());
            // Only the first comma-separated cover image is passed; for example, "a.jpg,b.jpg"
            // gives "a.jpg". getCoverImg must not be null here.
            intent.putExtra("img", mDatas.get(position).getCoverImg().split(",")[0]);
            startActivity(intent);
        });
        rv.setAdapter(mKnowAdapter);
    }

    @Override
    protected void loadData() {
        // The first request asks for page 0 with the fixed keyword.
        mPresenter.getKnowledge(page, size, null, sdata);
    }

    @Override
    public void OnGetKowSuccess(KnowledgeBean bean) {
        srf.finishRefresh();
        srf.finishLoadMore();
        // Appends without clearing; onRefresh has already emptied mDatas before asking for page 0.
        mDatas.addAll(bean.data);
        // The list and the empty image are never visible together.
        nocontent.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
        rv.setVisibility(mDatas.isEmpty() ? View.GONE : View.VISIBLE);
        mKnowAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnGetKowFailed(String msg) {
        srf.finishRefresh();
        srf.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh clears mDatas and restarts at page 0, so the append in the success callback
        // rebuilds the list from the top.
        mDatas.clear();
        page = 0;
        mPresenter.getKnowledge(page, size, null, sdata);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each pull-up asks for the next page number; for example, after pages 0 and 1 it asks for
        // page 2.
        page++;
        mPresenter.getKnowledge(page, size, null, sdata);
    }

    /**
     * 与 KnowledgeFragment 的列表相同：类型 1 单图，类型 3 三图。
     */
    class KnowAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {

        /**
         * Type 1 rows use dy_knowledge_item and type 3 rows use dy_knowledge_item1; each item's
         * own type picks the layout.
         */
        public KnowAdapter(List<KnowledgeBean.DataBean> data) {
            super(data);
            addItemType(1, R.layout.dy_knowledge_item);
            addItemType(3, R.layout.dy_knowledge_item1);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean item) {
            ImageView like = helper.getView(R.id.islike);
            // Status 0 shows com_like; any other value shows com_like_s.
            like.setImageResource(item.getStatus() == 0 ? R.mipmap.com_like : R.mipmap.com_like_s);
            // Type 3 rows need at least three comma-separated images: "a,b,c" fills img1 to img3,
            // and fewer would throw ArrayIndexOutOfBoundsException.
            String[] img = item.getCoverImg().split(",");
            if (helper.getItemViewType() == 1) {
                Glide.with(mContext).load(img[0]).into((ImageView) helper.getView(R.id.img));
            } else {
                Glide.with(mContext).load(img[0]).into((ImageView) helper.getView(R.id.img1));
                Glide.with(mContext).load(img[1]).into((ImageView) helper.getView(R.id.img2));
                Glide.with(mContext).load(img[2]).into((ImageView) helper.getView(R.id.img3));
            }
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.date, item.getCreateTime());
            // The counts are turned into text because setText with an int is read as a string
            // resource id.
            helper.setText(R.id.comment, String.valueOf(item.getComments()));
            helper.setText(R.id.like, String.valueOf(item.getLikeNum()));
        }
    }
}
