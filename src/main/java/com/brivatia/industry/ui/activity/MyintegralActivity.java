/*
 * Shows the user's points balance and opens the detail, charge and explanation screens. The
 * balance is asked for from PInfoPresenter.getMyPoints in initVariables and again in every
 * onResume, so it is fetched afresh each time the screen returns; OnSuccess writes it into amount
 * and OnFailed shows a toast.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;

public class MyintegralActivity extends BaseActivity implements IPInfoView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.explian)
    TextView explian;
    @BindView(R.id.amount)
    TextView amount;
    PInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintegral;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("积分余额");
        mPresenter = new PInfoPresenter(this);
        mPresenter.getMyPoints();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here as well shows a balance that changed on a screen opened from this one,
        // such as the charge screen.
        mPresenter.getMyPoints();
    }

    @OnClick({R.id.back, R.id.detail, R.id.charge, R.id.explian})
    public void onViewClicked(View view) {
        // One handler serves all four views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detail:
                gotoActivity(IntegraldetailActivity.class);
                break;
            case R.id.charge:
                gotoActivity(ChargeActivity.class);
                break;
            case R.id.explian:
                gotoActivity(IntegralexplainActivity.class);
                break;
        }
    }

    @Override
    public void OnSuccess(DataResponse response) {
        PointBean bean = (PointBean) response;
        // The balance is shown as the text form of data, with no formatting added.
        amount.setText(bean.data.toString());
    }

    @Override
    public void OnFailed(String message) {
        ToastUtils.showShort(message);
    }
}
