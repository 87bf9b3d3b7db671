/*
 * Login contract: request an SMS for a phone number by type, log in or change phone with a
 * LoginBean, and fetch a protocol by type.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.bean.LoginSBean;
import com.brivatia.industry.bean.SmsBean;

public interface ILoginModel {
    void getSms(OnBaseCallback<SmsBean> onBaseCallback, int type, String phone);

    void login(OnBaseCallback<LoginSBean> onBaseCallback, LoginBean loginBean);

    /**
     * Reuses SmsBean, whose data field is a String, as its response.
     */
    void getProtocol(OnBaseCallback<SmsBean> onBaseCallback, int type);

    void changePhone(OnBaseCallback<DataResponse> onBaseCallback, LoginBean loginBean);
}
