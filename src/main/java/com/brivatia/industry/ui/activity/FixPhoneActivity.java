/*
 * Binds or changes a phone number with an SMS code. gtcode checks the number, calls
 * LoginPresenter.getSms and starts a 60-second countdown that keeps the button disabled; confirm
 * sends the number and the code through changPhone. The "type" extra only picks the title and the
 * success toast, with 1 meaning bind. On success the number is stored under "phone" in the
 * "share_data" preferences, the timer is cancelled, and the activity finishes with RESULT_OK.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.presenter.LoginPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.view.ILoginView;

public class FixPhoneActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etno)
    EditText etno;
    @BindView(R.id.etcode)
    EditText etcode;
    @BindView(R.id.gtcode)
    TextView gtcode;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * 60 s in one-second ticks; with 45300 ms left, integer division shows "45秒". onFinish
     * restores the label and lets the user ask for a new code.
     */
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
    int type;
    LoginPresenter mPresenter;
    String token;

    @Override
    protected void initVariables() {
        // A missing extra gives 0, which shows the change-number title.
        type = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");

        // Needs tvTitle bound before this runs, or it throws NullPointerException.
        if (type == 1) {
            tvTitle.setText("绑定手机号");
        } else {
            tvTitle.setText("更换手机号");
        }
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void OnloginSuccess(DataResponse dataResponse) {
        if (type == 1) {
            ToastUtils.showShort("绑定成功");
        } else {
            ToastUtils.showShort("更换成功");
        }
        // Saves the field's current text, so edits made after confirm was pressed would be stored.
        SPUtils.getInstance("share_data").put("phone", etno.getText().toString());
        // Cancelled so the timer stops touching gtcode after the activity finishes.
        mDownTimer.cancel();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnloginFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.back, R.id.confirm, R.id.gtcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // The number is sent as typed, with no format check; only gtcode validates it.
                LoginBean bean = new LoginBean();
                bean.setPhone(etno.getText().toString());
                bean.setCode(etcode.getText().toString());
                mPresenter.changPhone(bean);
                break;
            case R.id.gtcode:
                if (AssistUtil.isPhoneNum(etno.getText().toString())) {
                    mPresenter.getSms(1, etno.getText().toString());
                    // The countdown starts as soon as the request is sent, whatever its result,
                    // and only for a number that passed AssistUtil.isPhoneNum.
                    mDownTimer.start();

                } else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }
                break;
        }
    }
}
