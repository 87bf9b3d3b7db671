/*
 * Response body holding the account's bound phone number and WeChat name, read through getData and
 * two string getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 绑定的手机号和微信
 */
public class WxOrPhoneBean extends DataResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The bound phone number and WeChat name.
     */
    public static class DataBean {
        /**
         * Both strings stay null when not filled.
         */
        private String phone;
        private String wxName;

        public String getPhone() {
            return phone;
        }

        public String getWxName() {
            return wxName;
        }
    }
}
