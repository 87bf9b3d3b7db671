/*
 * Shows the details of one of the user's activities. initVariables reads the "Id" int extra, with
 * 0 when it is absent, and asks PInfoPresenter for that record. OnSuccess fills the sign code,
 * title, start time, address and contact fields. A failure is shown as a short toast, and the back
 * button closes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.MyActiveDelBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.view.IPInfoView;

public class MyActiveDelActivity extends BaseActivity implements IPInfoView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.aname)
    TextView aname;
    @BindView(R.id.adate)
    TextView adate;
    @BindView(R.id.aadress)
    TextView aadress;
    @BindView(R.id.aphone)
    TextView aphone;
    PInfoPresenter mPInfoPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_active_del;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("我的活动");
        mPInfoPresenter = new PInfoPresenter(this);
        // Called in initVariables, so the request starts as soon as the presenter exists; the
        // result arrives later through OnSuccess or OnFailed.
        mPInfoPresenter.getMyActiveDel(getIntent().getIntExtra("Id", 0));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // The cast relies on the presenter passing a MyActiveDelBean to this callback; the text is
        // taken as-is from the data fields.
        MyActiveDelBean delBean = (MyActiveDelBean) response;
        code.setText(delBean.data.getSignCode());
        aname.setText(delBean.data.getTitle());
        adate.setText(delBean.data.getStartTime());
        aadress.setText(delBean.data.getAddress());
        aphone.setText(delBean.data.getContactWay());
    }

    @Override
    public void OnFailed(String error) {
        ToastUtils.showShort(error);
    }
}
