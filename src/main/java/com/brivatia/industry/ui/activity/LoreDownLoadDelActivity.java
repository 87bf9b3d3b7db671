package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.LoreDelBean;
import com.brivatia.industry.presenter.LoreDLPresenter;
import com.brivatia.industry.view.ILoreDLView;
import com.bumptech.glide.Glide;

/**
 * 资料详情（extras lId 资料 id、wn 浏览人数）：打开即计一次浏览；下载时先扣积分（已下载过或免费的不再扣），
 * 积分不足时弹出充值提示，成功后把文件存到应用自己的文件目录
 */
public class LoreDownLoadDelActivity extends BaseActivity implements ILoreDLView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.download)
    TextView download;

    int lId;
    LoreDLPresenter mPresenter;
    LoreDelBean.DataBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lore_download_del;
    }

    @Override
    protected void initVariables() {
        setTitle("资料详情");
        lId = getIntent().getIntExtra("lId", 0);
        mPresenter = new LoreDLPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        sum.setText(getIntent().getIntExtra("wn", 0) + "人浏览");
    }

    @Override
    protected void loadData() {
        mPresenter.addCheckNum(new IdBean(lId));
        mPresenter.getLoreDel(lId);
    }

    @OnClick(R.id.download)
    public void onViewClicked(View view) {
        if (mData == null) {
            return;
        }
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setId(mData.getId());
        downloadBean.setPoints(mData.getPoints());
        mPresenter.loreDownload(downloadBean);
    }

    @Override
    public void OngetLoreS(DataResponse response) {
        mData = ((LoreDelBean) response).data;
        tvTitle.setText(mData.getTitle());
        if (mData.getPoints() == 0) {
            score.setTextColor(getResources().getColor(R.color.pgb));
            score.setText("免费");
            download.setText("免费下载");
        } else {
            score.setTextColor(getResources().getColor(R.color.text_hand));
            score.setText(mData.getPoints() + "积分");
            download.setText(mData.getPay() == 1 ? "已支付，下载" : mData.getPoints() + "积分下载");
        }
        sum.setText(mData.getWatchNumber() + "人浏览");
        tvSize.setText(mData.getSuffix() + "文件 " + mData.getSize() + "  " + mData.getCreateTime());
        content.setText(mData.getDescribe());
        llPics.removeAllViews();
        if (!TextUtils.isEmpty(mData.getPic())) {
            for (String pic : mData.getPic().split(",")) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setPadding(0, 12, 0, 0);
                llPics.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(BaseApplication.getContext()).load(pic).into(image);
            }
        }
    }

    @Override
    public void OngetLoreF(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void OnLoadS(DataResponse response) {
    }

    @Override
    public void OnLoadF(String msg) {
        ToastUtils.showShort(msg);
    }
}
