/*
 * Maps the Alipay order response; data holds the order string, read through getData and then
 * getAliPay.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 支付宝下单返回
 */
public class UploadResult extends DataResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Alipay order string.
     */
    public static class DataBean {
        /**
         * Kept as received; the class never builds or edits the order string.
         */
        private String aliPay;

        public String getAliPay() {
            return aliPay;
        }
    }
}
