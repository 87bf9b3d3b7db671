package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.LoreDelBean;
import com.brivatia.industry.presenter.LoreDLPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.view.IDownLoadView;
import com.brivatia.industry.view.ILoreDLView;
import com.bumptech.glide.Glide;

/**
 * 资料详情（extras lId 资料 id、wn 浏览人数）：打开即计一次浏览；下载时先扣积分（已下载过或免费的不再扣），
 * 积分不足时弹出充值提示，成功后把文件存到应用自己的文件目录
 */
public class LoreDownLoadDelActivity extends BaseActivity implements ILoreDLView, IDownLoadView {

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
    UpLoadPresenter mLoadPresenter;
    LoreDelBean.DataBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lore_download_del;
    }

    @Override
    protected void initVariables() {
        setTitle("资料详情");
        // Falls back to 0 when the extra is missing, and that id is still used for both requests
        // below.
        lId = getIntent().getIntExtra("lId", 0);
        mPresenter = new LoreDLPresenter(this, this);
        mLoadPresenter = new UpLoadPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shows the count passed in from the list until OngetLoreS overwrites it with the detail's
        // own value.
        sum.setText(getIntent().getIntExtra("wn", 0) + "人浏览");
    }

    @Override
    protected void loadData() {
        // Every opening of this screen counts one view before the detail is fetched.
        mPresenter.addCheckNum(new IdBean(lId));
        mPresenter.getLoreDel(lId);
    }

    @OnClick(R.id.download)
    public void onViewClicked(View view) {
        // Taps before the detail has arrived are ignored, because loreDownload reads mData.
        if (mData == null) {
            return;
        }
        // Free items (points 0) and already-paid ones (pay 1) skip the confirmation. The reply in
        // OnLoadS still decides whether the download starts.
        if (mData.getPoints() == 0 || mData.getPay() == 1) {
            loreDownload();
            return;
        }
        String str = "本次兑换需要消耗" + mData.getPoints() + "积分";
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消", str, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                loreDownload();
            }
        });
    }

    /**
     * Sends the id and points for the charge; the server's answer arrives in OnLoadS.
     */
    private void loreDownload() {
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
        tvSize.setText(mData.getSuffix() + "文件 " + LoreUploadActivity.bytes2kb(mData.getSize()) + "  " + mData.getCreateTime());
        content.setText(mData.getDescribe());
        // Old images are cleared first because OngetLoreS runs again after every successful
        // download.
        llPics.removeAllViews();
        if (!TextUtils.isEmpty(mData.getPic())) {
            // pic is a comma-separated list, e.g. "a.jpg,b.jpg" adds two images in that order.
            for (String pic : mData.getPic().split(",")) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                // The top padding is 12 raw pixels, not dp.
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
        // Only code 200 starts the download. Any other code opens the recharge dialog showing the
        // needed points.
        if (response.code == 200) {
            //正式请求下载
            mLoadPresenter.downLoad(mData.getUrl(), mData.getTitle());
            ToastUtils.showShort("开始下载");
            // Stays unclickable until OnDSuccess or OnDFailed turns it back on, so a second
            // download cannot start meanwhile.
            download.setClickable(false);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.charge_layout, null);
            Dialog mDialog = DialogUtil.getDialog(this, view, null);
            ImageView head = view.findViewById(R.id.head);
            TextView name = view.findViewById(R.id.name);
            TextView point = view.findViewById(R.id.point);
            // Avatar and name are read from the "share_data" preferences, not from this screen's
            // data.
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance("share_data").getString("head")).into(head);
            name.setText(SPUtils.getInstance("share_data").getString("name"));
            point.setText("需要" + mData.getPoints() + "积分");
            view.findViewById(R.id.close).setOnClickListener(v -> mDialog.dismiss());
            view.findViewById(R.id.charge).setOnClickListener(v -> {
                startActivity(new Intent(this, ChargeActivity.class));
                mDialog.dismiss();
            });
            mDialog.show();
        }
    }

    @Override
    public void OnLoadF(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void OnDSuccess(String path) {
        // These callbacks are posted to the UI thread because they touch views.
        runOnUiThread(() -> {
            ToastUtils.showShort("下载成功,请在文件管理器中查看");
            download.setClickable(true);
            // Reloading the detail refreshes pay and the button label after the charge.
            mPresenter.getLoreDel(lId);
        });
    }

    @Override
    public void OnDFailed(String msg) {
        runOnUiThread(() -> {
            ToastUtils.showShort(msg);
            download.setClickable(true);
        });
    }
}
