/*
 * Shows the commission balance and opens the withdrawal screen. The balance is fetched in onResume
 * rather than in loadData, so it is read on first display and again after returning from a
 * withdrawal.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;

/**
 * 我的佣金：个人信息中的余额 roomMoney，和提现（ExtractActivity）的入口。回到本页时重新读取余额。
 */
public class MyCommissionActivity extends BaseActivity implements IPInfoView {
    @BindView(R.id.roomMoney)
    TextView roomMoney;

    PInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initVariables() {
        mPresenter = new PInfoPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的佣金");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request, and every result updates the same text view.
        mPresenter.getPInfo();
    }

    @OnClick(R.id.tv_extract)
    public void onViewClicked() {
        // Opens ExtractActivity; the new balance shows when this screen resumes.
        gotoActivity(ExtractActivity.class);
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The binding's unbind sets roomMoney to null, so a response arriving after the screen is
        // gone is dropped here.
        if (roomMoney == null)
            return;
        roomMoney.setText(((PInfoBean) response).data.getRoomMoney());
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }
}
