/*
 * Shows the user's invitation QR code and offers a WeChat share. PInfoPresenter is created and
 * asked for profile data in initVariables. On success, OnSuccess appends the returned id to
 * INVITE_URL and draws the code into iv_qr; a failure only shows a toast.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.util.ZxingUtils;
import com.brivatia.industry.view.IPInfoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 推荐：我的邀请二维码（分享页带上我的 id），和分享。
 */
public class RecommendActivity extends BaseActivity implements IPInfoView {
    /**
     * The profile id is appended directly after the trailing id= parameter, so a user with id 42
     * gets a code for this URL ending in id=42.
     */
    public static final String INVITE_URL = "http://203.0.113.27/share/share.html?id=";

    @BindView(R.id.iv_qr)
    ImageView iv_qr;

    PInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initVariables() {
        mPresenter = new PInfoPresenter(this);
        // The request goes out as soon as the presenter exists; the answer comes back through
        // OnSuccess or OnFailed below.
        mPresenter.getPInfo();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("推荐好友");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        // Share target, title and description are all fixed here; nothing user-specific is passed.
        ShareUtil.share(this, SHARE_MEDIA.WEIXIN, "邀请您加入工业服务平台", "扫描二维码注册，一起学习交流");
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // iv_qr is null once the views are unbound, so a late answer draws nothing.
        if (iv_qr == null)
            return;
        // The response is cast to PInfoBean, so any other DataResponse subtype arriving here
        // throws ClassCastException.
        ZxingUtils.createQRcodeImage(INVITE_URL + ((PInfoBean) response).data.getId(), iv_qr);
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }
}
