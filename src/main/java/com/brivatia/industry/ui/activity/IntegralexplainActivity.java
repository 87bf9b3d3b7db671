/*
 * Shows the points explanation as HTML in a WebView: initVariables sets the title and asks
 * LoginPresenter for protocol 2, OnloginSuccess loads the returned content, and OnloginFailed
 * shows the message as a toast.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.SmsBean;
import com.brivatia.industry.presenter.LoginPresenter;
import com.brivatia.industry.view.ILoginView;

public class IntegralexplainActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    LoginPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("积分说明");
        // tvTitle is set here, so the views must be bound before initVariables runs.
        mPresenter = new LoginPresenter(IntegralexplainActivity.this, this);
        mPresenter.getProtocol(2);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnloginSuccess(DataResponse response) {
        SmsBean mSms = (SmsBean) response;
        // JavaScript is turned on before loading so scripts in the returned HTML can run; the null
        // base URL leaves relative links nothing to resolve against.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadDataWithBaseURL(null, mSms.data.toString(), "text/html", "UTF-8", null);
    }

    @Override
    public void OnloginFailed(String msg) {
        ToastUtils.showShort(msg);
    }
}
