/*
 * Connects a login screen to its login model. Each public method hands the model an anonymous
 * callback and the caller's arguments, and the callback forwards the result or failure message to
 * ILoginView. A successful login is shown first and then stored in the "share_data" SPUtils store
 * as token, user name, image URL and nickname. changPhone and getProtocol reuse the view's login
 * success and failure methods, so the view tells the replies apart by the type of object it
 * receives.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.bean.LoginSBean;
import com.brivatia.industry.bean.SmsBean;
import com.brivatia.industry.model.ILoginModel;
import com.brivatia.industry.model.implement.LoginModel;
import com.brivatia.industry.view.ILoginView;

public class LoginPresenter {

    private ILoginView mLoginView;
    private ILoginModel mLoginModel;
    private Context mContext;

    public LoginPresenter(ILoginView loginView, Context context) {
        this.mLoginView = loginView;
        this.mContext = context;
        mLoginModel = new LoginModel();
    }

    /**
     * The view is notified before save runs, so code that reads the stored token or profile values
     * during OnloginSuccess still sees the values from any earlier login.
     */
    public void login(LoginBean bean) {
        mLoginModel.login(new OnBaseCallback<LoginSBean>() {
            @Override
            public void onSuccess(LoginSBean loginBean) {
                mLoginView.OnloginSuccess(loginBean);
                save(loginBean);
            }

            @Override
            public void onFailed(String msg) {
                mLoginView.OnloginFailed(msg);
            }
        }, bean);
    }

    /**
     * Requires loginBean.data to be non-null, because every getter is called on it without a
     * check; a success reply without data throws here, after the view has already been notified.
     */
    private void save(LoginSBean loginBean) {
        SPUtils.getInstance("share_data").put("token", loginBean.data.getToken());
        SPUtils.getInstance("share_data").put("huanxin", loginBean.data.getUserName());
        SPUtils.getInstance("share_data").put("head", loginBean.data.getImageUrl());
        SPUtils.getInstance("share_data").put("name", loginBean.data.getNickName());
    }

    public void changPhone(LoginBean bean) {
        mLoginModel.changePhone(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {
                // A phone change reports through OnloginSuccess with a plain DataResponse, and
                // nothing is saved to the store.
                mLoginView.OnloginSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                mLoginView.OnloginFailed(msg);
            }
        }, bean);
    }

    public void getSms(int type, String phone) {
        mLoginModel.getSms(new OnBaseCallback<SmsBean>() {
            @Override
            public void onSuccess(SmsBean smsBean) {

            }

            @Override
            public void onFailed(String msg) {

            }
        }, type, phone);
    }

    public void getProtocol(int type) {
        mLoginModel.getProtocol(new OnBaseCallback<SmsBean>() {
            @Override
            public void onSuccess(SmsBean protocol) {
                mLoginView.OnloginSuccess(protocol);
            }

            @Override
            public void onFailed(String msg) {
                mLoginView.OnloginFailed(msg);
            }
        }, type);
    }
}
