/*
 * Runs login, phone-number change, SMS request and protocol lookup through ApiRequest and reports
 * each outcome to an OnBaseCallback. Every method passes ApiRequest a fresh Observer and its own
 * arguments, and the observer turns code 200 into onSuccess, any other code into onFailed with
 * msg, and a stream error into onFailed with the exception message. The class stores nothing, so,
 * for example, it keeps no session data from a login response; whatever the LoginSBean holds is
 * the caller's to keep.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.bean.LoginSBean;
import com.brivatia.industry.bean.SmsBean;
import com.brivatia.industry.model.ILoginModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginModel implements ILoginModel {

    /**
     * Sends the caller's LoginBean unchanged; on code 200 the whole LoginSBean is handed to
     * onSuccess.
     */
    @Override
    public void login(final OnBaseCallback<LoginSBean> callback, LoginBean query) {
        ApiRequest.login(new Observer<LoginSBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginSBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, query);
    }

    /**
     * Reuses LoginBean as the request body but returns only a DataResponse, so success carries no
     * data beyond the status.
     */
    @Override
    public void changePhone(final OnBaseCallback<DataResponse> callback, LoginBean query) {
        ApiRequest.changePhone(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, query);
    }

    /**
     * Forwards type and then phone, in that order; the phone string is not checked here, so
     * rejection of a bad number comes only from the server's code and msg.
     */
    @Override
    public void getSms(final OnBaseCallback<SmsBean> callback, int type, String phone) {
        ApiRequest.getSms(new Observer<SmsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmsBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, type, phone);
    }

    /**
     * Delivers its result as an SmsBean, the same type that getSms uses, and takes only the type
     * argument.
     */
    @Override
    public void getProtocol(final OnBaseCallback<SmsBean> callback, int type) {
        ApiRequest.getProtocol(new Observer<SmsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmsBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, type);
    }
}
