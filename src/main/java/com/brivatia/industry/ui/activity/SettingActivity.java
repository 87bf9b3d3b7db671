/*
 * Opens the profile editor or the account-binding screen, and asks PInfoPresenter for profile data
 * each time the screen returns to the foreground. The presenter is built in initVariables and
 * queried in onResume. Both presenter callbacks are empty here, so nothing on this screen changes
 * with the answer.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;

/**
 * 设置：个人资料和绑定账号的入口。每次回到本页都重新读取个人信息（PInfoPresenter 缓存到 SPUtils），
 * 个人资料页从缓存填写。
 */
public class SettingActivity extends BaseActivity implements IPInfoView {

    PInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initVariables() {
        mPresenter = new PInfoPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("设置");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from FixPersonActivity, so a
        // profile edited there is fetched again.
        mPresenter.getPInfo();
    }

    @OnClick({R.id.ll_person, R.id.ll_bind})
    public void onViewClicked(View view) {
        // Both rows share this handler; the view id picks the destination, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_person:
                gotoActivity(FixPersonActivity.class);
                break;
            case R.id.ll_bind:
                gotoActivity(WxOrPhoneActivity.class);
                break;
        }
    }

    @Override
    public void OnSuccess(DataResponse response) {
    }

    @Override
    public void OnFailed(String msg) {
    }
}
