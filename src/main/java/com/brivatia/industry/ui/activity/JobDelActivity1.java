/*
 * Shows the detail of one job-seeking entry. initVariables reads the "jId" extra and asks
 * JobPresenter for the detail; OnActSuccess then fills the avatar, name, time and description and,
 * when the url field is not empty, lists its comma-separated images. It has no share or comment
 * actions.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.presenter.JobPresenter;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.widgets.PicShowDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 求职详情页
 */
public class JobDelActivity1 extends BaseActivity implements ActivityView {

    @BindView(R.id.iv_Head)
    RoundedImageView iv_Head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.myRecy)
    RecyclerView myRecy;

    IAdapter mIAdapter;
    JobPresenter mPresenter;
    /**
     * Entry id from the "jId" extra, 0 when the extra is absent.
     */
    int jId;
    JobDelBean jobDelBean;
    int index;
    boolean saved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_del1;
    }

    @Override
    protected void initVariables() {
        Intent mIntent = getIntent();
        jId = mIntent.getIntExtra("jId", 0);
        index = mIntent.getIntExtra("index", 0);
        mPresenter = new JobPresenter(this, this);
        // The result comes back through OnActSuccess or OnActFailed.
        mPresenter.jobDetail(jId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title is fixed here, whatever the index extra holds.
        setTitle("求职详情");
    }

    PicShowDialog dialog;
    List<String> imgs;

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

    @Override
    public void OnActSuccess(DataResponse response) {
        jobDelBean = (JobDelBean) response;
        // The avatar is loaded from the entry's name URL through ImgLoader.
        ImgLoader.displayAvatar(mContext,jobDelBean.data.getNameUrl(), iv_Head);
        name.setText(jobDelBean.data.getName());
        createTime.setText(jobDelBean.data.getCreateTime());
        tv_describe.setText(jobDelBean.data.getDescribe());
        myRecy.setLayoutManager(new LinearLayoutManager(this));
        // StringUtils.isEmpty is true for null or empty text, so an entry without images leaves
        // the list with no adapter.
        if(!StringUtils.isEmpty(jobDelBean.data.getUrl())) {
            // E.g. "a.jpg,b.jpg,c.jpg" gives three rows.
            imgs = Arrays.asList(jobDelBean.data.getUrl().split(","));
            mIAdapter = new IAdapter(R.layout.img_item1, imgs);
            myRecy.setAdapter(mIAdapter);
            mIAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Only the first three rows open the viewer, starting at the tapped index;
                    // later rows do nothing.
                    switch (position) {
                        case 0:
                            dialog = new PicShowDialog(JobDelActivity1.this, imgs, "", 0);
                            dialog.show();
                            break;
                        case 1:
                            dialog = new PicShowDialog(JobDelActivity1.this, imgs, "", 1);
                            dialog.show();
                            break;
                        case 2:
                            dialog = new PicShowDialog(JobDelActivity1.this, imgs, "", 2);
                            dialog.show();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void OnActFailed(String msg) {
        // The presenter's failure message is shown as a short toast.
        ToastUtils.showShort(msg);
    }

    /**
     * Binds each image URL string to the iv view of img_item1, loading through Glide with the
     * application context.
     */
    class IAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public IAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imageView = holder.getView(R.id.iv);
            Glide.with(BaseApplication.getContext()).load(item.toString())
                    .into(imageView);
        }
    }

    @Override
    protected void loadData() {

    }
}
