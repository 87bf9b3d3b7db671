/*
 * Loads one supply or demand entry by the sId extra and shows the poster's avatar, name, time and
 * description, plus an image list. initVariables reads the extras and starts the request through
 * JobPresenter. OnActSuccess fills the views, and failures show the message as a toast. The index
 * extra only picks the title, and tapping an image opens PicShowDialog on the full list at that
 * position.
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
 * 供需详情：按 "sId" 取一条采购（index 0）或供应（index 1）信息，图片可点开查看。
 */
public class SupplyDelActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.iv_Head)
    RoundedImageView iv_Head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.rv)
    RecyclerView rv;
    JobPresenter mPresenter;
    /**
     * Id from the sId extra; 0 when the extra is missing.
     */
    int sId;
    /**
     * 0 selects the purchase title; any other value selects the supply title.
     */
    int index;
    /**
     * Set only when the entry has images; the image click listener reads it.
     */
    List<String> imgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_del;
    }

    @Override
    protected void initVariables() {
        Intent mIntent = getIntent();
        sId = mIntent.getIntExtra("sId", 0);
        index = mIntent.getIntExtra("index", 0);
        mPresenter = new JobPresenter(this, this);
        // The request is sent as soon as the presenter exists; the answer comes back through
        // OnActSuccess or OnActFailed.
        mPresenter.getSupplyDel(sId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Missing extra gives index 0, which shows the purchase title.
        setTitle(index == 0 ? "采购详情" : "供应详情");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // The cast assumes a JobDelBean; another DataResponse type would throw ClassCastException.
        JobDelBean.DataBean data = ((JobDelBean) response).data;
        ImgLoader.displayAvatar(mContext, data.getNameUrl(), iv_Head);
        name.setText(data.getName());
        createTime.setText(data.getCreateTime());
        content.setText(data.getDescribe());
        // The layout manager is set on every success, even when there are no images.
        rv.setLayoutManager(new LinearLayoutManager(this));
        // With an empty url no adapter is attached and the list stays blank; "a.jpg,b.jpg" gives
        // two rows.
        if (!StringUtils.isEmpty(data.getUrl())) {
            imgs = Arrays.asList(data.getUrl().split(","));
            IAdapter adapter = new IAdapter(R.layout.img_item1, imgs);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the whole list and the tapped position, so the dialog opens on that
                    // image.
                    new PicShowDialog(SupplyDelActivity.this, imgs, "", position).show();
                }
            });
            rv.setAdapter(adapter);
        }
    }

    @Override
    public void OnActFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

    /**
     * Each row loads one URL into the row's iv view.
     */
    class IAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public IAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imageView = holder.getView(R.id.iv);
            // Uses the application context, so Glide ties the load to the application's lifecycle
            // rather than this activity's.
            Glide.with(BaseApplication.getContext()).load(item).into(imageView);
        }
    }
}
