/*
 * Lists the user's own consultation questions page by page, and a row tap opens
 * QuestionDelActivity for that question. initVariables asks PInfoPresenter for page 0 and hooks
 * srf's refresh and load-more. Replies go to OnSuccess, which appends to mDatas, the list the
 * adapter draws, or to OnFailed, which steps page back. Each row shows an avatar, up to three
 * images or else a video cover, and a count, points, name, date and two texts.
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.widgets.PicShowDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyquestionActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    PInfoPresenter mPresenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    /**
     * Zero-based page index: refresh resets it to 0, load-more adds 1 and a failure takes it back.
     */
    int page = 0;
    int size = 10;
    MAdapter mAdapter;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @Override
    protected void initVariables() {
        tvTitle.setText("我的咨询");
        mPresenter = new PInfoPresenter(this);
        // Only the first page is requested here; onLoadMore and onRefresh handle the rest.
        mPresenter.getMyQuestion(page, size);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        srf.setEnableAutoLoadMore(false);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mDatas, so appending to it and then calling notify updates the list.
        mAdapter = new MAdapter(R.layout.question_item1, mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyquestionActivity.this,QuestionDelActivity.class);
                // The receiving screen reads the question's id under the key "Id".
                intent.putExtra("Id",mDatas.get(position).getId());
                startActivity(intent);

            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * Binds one question to question_item1. Every branch sets the visibility of its own views, so
     * a reused row keeps nothing from the item it showed before.
     */
    class MAdapter extends BaseQuickAdapter<AdvisBean.DataBean, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<AdvisBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvisBean.DataBean item) {
            ImgLoader.displayAvatar(MyquestionActivity.this, item.getNameUrl(), helper.getView(R.id.head));
            // Images come first: when both url and video are set, only the images are shown.
            if (!StringUtils.isEmpty(item.getUrl())) {
                helper.getView(R.id.imageLayout).setVisibility(View.VISIBLE);
                helper.getView(R.id.video_layout).setVisibility(View.GONE);
                String[] imageList = item.getUrl().split(",");
                // Loads the first three non-empty entries into img1 to img3 and ignores any beyond
                // three. For example, "a,b" fills img1 and img2.
                for (int i = 0; i < imageList.length; i++) {
                    if (i == 0 && !StringUtils.isEmpty(imageList[i])) {
                        ImgLoader.displayError(MyquestionActivity.this, imageList[i], helper.getView(R.id.img1));
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                    }
                    if (i == 1 && !StringUtils.isEmpty(imageList[i])) {
                        ImgLoader.displayError(MyquestionActivity.this, imageList[i], helper.getView(R.id.img2));
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                    }
                    if (i == 2 && !StringUtils.isEmpty(imageList[i])) {
                        ImgLoader.displayError(MyquestionActivity.this, imageList[i], helper.getView(R.id.img3));
                        helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                    }
                }
                // Visibility follows the number of entries, so slots a reused row no longer needs
                // are hidden. INVISIBLE keeps their space in the layout. A url made only of
                // commas, such as ",", splits to no entries and reaches case 0. With more than
                // three entries no case matches, and the loop's settings stand.
                switch (imageList.length) {
                    case 0:
                        helper.getView(R.id.img1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                        break;
                }
            } else if (!StringUtils.isEmpty(item.getVideo())) {
                helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                helper.getView(R.id.video_layout).setVisibility(View.VISIBLE);
                ImgLoader.displayError(mContext, item.getVideo(), helper.getView(R.id.video));
            } else {
                helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                helper.getView(R.id.video_layout).setVisibility(View.GONE);
            }
            // Concatenating with "" turns the count into text, so setText receives a String.
            helper.setText(R.id.count, item.getCount() + "");
            // The points label is set only when points are present; otherwise it is emptied, so a
            // reused row shows no points of the previous item.
            if (!StringUtils.isEmpty(item.getPoints())) {
                // The points value is shown with the 积分 suffix, for example "5积分".
                helper.setText(R.id.point, item.getPoints() + "积分");
            } else {
                helper.setText(R.id.point, "");
            }
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.date, item.getCreateTime());
            helper.setText(R.id.question, item.getDescribesDetail());
            helper.setText(R.id.title, item.getDescribe());
        }
    }

    List<AdvisBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myquestion;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    PicShowDialog dialog;


    @Override
    public void OnSuccess(DataResponse response) {
        // A reply that arrives after the bindings are cleared finds srf null and is dropped.
        if (srf == null)
            return;
        srf.finishRefresh();
        srf.finishLoadMore();
        AdvisBean bean = (AdvisBean) response;
        // The empty-state image appears only when the list is empty and the page is empty as well.
        if (mDatas.size() == 0 && bean.data.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            // A page whose items all equal ones already shown is not added again.
            if (!mDatas.containsAll(bean.data)) {
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String info) {
        if (srf == null)
            return;
        srf.finishRefresh();
        srf.finishLoadMore();
        // Undoes the increment from onLoadMore so the failed page is retried next time. It stays
        // at 0 for the first page.
        if (page > 0) page--;
        ToastUtils.showShort(info);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; OnFailed moves it back if the request fails.
        page++;
        mPresenter.getMyQuestion(page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Old rows are cleared at once, and OnSuccess refills the list from page 0.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyQuestion(page, size);
    }
}
