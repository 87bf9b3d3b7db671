/*
 * Write-only request body: the phone and code are set through setters before sending, and there
 * are no getters.
 */
package com.brivatia.industry.bean;

/**
 * 登录/换绑手机号请求体
 */
public class LoginBean {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
