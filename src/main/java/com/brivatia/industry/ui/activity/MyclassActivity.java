/*
 * Shows the signed-in user's courses as a paged list that fills from
 * PInfoPresenter.getMyCourse(page, size) and comes back through OnSuccess or OnFailed. Each return
 * to the screen and each pull-to-refresh clears the list and asks again from page 0, and load-more
 * asks for the next page. A new page is appended only if it adds rows the list does not already
 * hold. A row tap opens a video player, and the row's action icon opens a comment screen, the
 * user's own comment screen or a player, chosen by the course's type.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyclassActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    PInfoPresenter mPresenter;
    /**
     * page is a zero-based page index and size is the number of rows asked for per request;
     * onResume and onRefresh set page back to 0.
     */
    int page = 0;
    int size = 10;
    /**
     * The adapter is built over this same list instance, so every add or clear here must be
     * followed by notifyDataSetChanged for the rows to match.
     */
    List<CourseBean.DataBean> mDatas = new ArrayList<>();
    MAdapter mAdapter;
    /**
     * mIntent is rebuilt on every tap and not read anywhere else.
     */
    Intent mIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myclass;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("我的课程");
        mPresenter = new PInfoPresenter(this);
        // The layout raises both callbacks on this activity, so pull-to-refresh and load-more
        // share the paging state held in page.
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mAdapter = new MAdapter(R.layout.mycourse_item, mDatas);
        // A course with 0 points opens the free player with the whole loaded list; any other point
        // value opens the paid player with only the video id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDatas.get(position).getPoint() == 0) {
                    mIntent = new Intent(MyclassActivity.this, VideoStudyFreeActivity.class);
                    // The list handed to the free player is built from every loaded course, not
                    // only the tapped one.
                    List<VideoBean.DataBean> video = new ArrayList<>();
                    for (int i = 0; i < mDatas.size(); i++) {
                        CourseBean.DataBean d = mDatas.get(i);
                        VideoBean.DataBean t = new VideoBean.DataBean();
                        t.setId(d.getVideoId());
                        t.setTitle(d.getTitle());
                        t.setPoints(d.getPoint());
                        t.setUrl(d.getUrl());
                        t.setViewsNumber(d.getPoint());
                        video.add(t);
                    }
                    // Reversing puts the last loaded course first, so loaded rows A, B, C arrive
                    // as C, B, A; the "Id" extra marks which one was tapped.
                    Collections.reverse(video);
                    mIntent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) video);
                    mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                } else {
                    mIntent = new Intent(MyclassActivity.this, VideoStudyActivity.class);
                    mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                }
                startActivity(mIntent);
            }
        });
        // This fires only for the child view registered in convert, the action icon, and the
        // course type picks the target; any type other than 0, 1 or 2 does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int type = mDatas.get(position).getType();
                switch (type) {
                    case 0:
                        mIntent = new Intent(MyclassActivity.this, CommentActivity.class);
                        mIntent.putExtra("vId", mDatas.get(position).getVideoId());
                        mIntent.putExtra("vhead", mDatas.get(position).getUrl());
                        mIntent.putExtra("vtitle", mDatas.get(position).getTitle());
                        startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(MyclassActivity.this, MyCommentActivity.class);
                        mIntent.putExtra("vId", mDatas.get(position).getVideoId());
                        startActivity(mIntent);
                        break;
                    case 2:
                        // Type 2 picks the player the same way a row tap does, by whether the
                        // course costs 0 points.
                        if (mDatas.get(position).getPoint() == 0) {
                            mIntent = new Intent(MyclassActivity.this, VideoStudyFreeActivity.class);
                            mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                            List<VideoBean.DataBean> video = new ArrayList<>();
                            for (int i = 0; i < mDatas.size(); i++) {
                                CourseBean.DataBean d = mDatas.get(i);
                                VideoBean.DataBean t = new VideoBean.DataBean();
                                t.setUrl(d.getUrl());
                                t.setTitle(d.getTitle());
                                t.setId(d.getVideoId());
                                t.setPoints(d.getPoint());
                                video.add(t);
                            }
                            Collections.reverse(video);
                            mIntent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) video);
                        } else {
                            mIntent = new Intent(MyclassActivity.this, VideoStudyActivity.class);
                            mIntent.putExtra("Id", mDatas.get(position).getVideoId());
                        }
                        startActivity(mIntent);
                        break;
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    /**
     * Empty because the first request is sent from onResume.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request keeps returning to this screen from appending a duplicate
        // copy of page 0; the adapter is told at once, so no row of the old list stays tappable.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyCourse(page, size);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // srf is null once the bindings are cleared, so a reply that arrives after that returns
        // before touching any view.
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        CourseBean bean = (CourseBean) response;
        // The empty image is shown only when nothing is loaded and the reply is also empty; an
        // empty page 1 after ten loaded rows falls to the else branch.
        if (mDatas.size() == 0 && bean.data.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            // containsAll of an empty page is true, so an empty later page appends nothing and the
            // list stays as it was.
            if (!mDatas.containsAll(bean.data)) {
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String message) {
        if (srf == null) {
            return;
        }
        srf.finishRefresh();
        srf.finishLoadMore();
        // a failed load-more page is asked for again next time
        if (page > 0) page--;
        ToastUtils.showShort(message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again in OnFailed.
        page++;
        mPresenter.getMyCourse(page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same reset as onResume: clear, notify, back to page 0, then request.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyCourse(page, size);
    }

    class MAdapter extends BaseQuickAdapter<CourseBean.DataBean, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<CourseBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseBean.DataBean item) {
            // The cover loads with the application context, so the request is not bound to this
            // activity's lifecycle.
            Glide.with(BaseApplication.getContext()).load(item.getUrl())
                    .into((ImageView) holder.getView(R.id.img));
            holder.setText(R.id.title, item.getTitle());
            int point = item.getPoint();
            // A point value of 0 shows the free label in the pgb colour; any other value shows the
            // number in red with the points suffix.
            if (point == 0) {
                holder.setTextColor(R.id.point, getResources().getColor(R.color.pgb));
                holder.setText(R.id.point, "免费");
            } else {
                holder.setTextColor(R.id.point, Color.RED);
                holder.setText(R.id.point, point + "积分");
            }
            int type = item.getType();
            // The icon chosen here matches the branch that onItemChildClick takes for the same
            // type.
            switch (type) {
                case 0:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_comment)
                            .into((ImageView) holder.getView(R.id.comm));
                    break;
                case 1:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_examine)
                            .into((ImageView) holder.getView(R.id.comm));
                    break;
                case 2:
                    Glide.with(BaseApplication.getContext()).load(R.mipmap.butt_watch)
                            .into((ImageView) holder.getView(R.id.comm));
                    break;
            }
            // Registering the icon sends its taps to onItemChildClick instead of the row's
            // onItemClick.
            holder.addOnClickListener(R.id.comm);
        }
    }
}
