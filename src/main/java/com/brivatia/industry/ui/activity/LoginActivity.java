package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.presenter.LoginPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.ILoginView;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.etno)
    EditText etno;
    @BindView(R.id.etcode)
    EditText etcode;
    @BindView(R.id.gtcode)
    TextView gtcode;
    @BindView(R.id.login)
    TextView login;

    /** 60 秒内不能重复获取验证码 */
    private CountDownTimer mDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            gtcode.setText(millisUntilFinished / 1000 + "秒");
            gtcode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            gtcode.setText("获取验证码");
            gtcode.setEnabled(true);
        }
    };
    LoginPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVariables() {
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void OnloginSuccess(DataResponse response) {
        ToastUtils.showShort("登录成功");
        // Stop the countdown before leaving, so onTick no longer updates gtcode after this screen
        // finishes.
        mDownTimer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void OnloginFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.gtcode, R.id.login})
    public void onViewClicked(View view) {
        // The phone text is read once for both buttons. Login checks it again because the field
        // can change after a code was sent.
        String phone = etno.getText().toString();
        switch (view.getId()) {
            case R.id.gtcode:
                if (AssistUtil.isPhoneNum(phone)) {
                    mPresenter.getSms(0, phone);
                    // The countdown starts as soon as the request is sent, without waiting for its
                    // reply.
                    mDownTimer.start();
                } else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }
                break;
            case R.id.login:
                if (!AssistUtil.isPhoneNum(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(etcode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    LoginBean bean = new LoginBean();
                    bean.setPhone(phone);
                    bean.setCode(etcode.getText().toString());
                    mPresenter.login(bean);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A running timer would otherwise keep ticking and touching gtcode after the activity is
        // destroyed.
        mDownTimer.cancel();
        super.onDestroy();
    }
}
