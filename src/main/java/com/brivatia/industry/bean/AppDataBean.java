/*
 * Returns the parameters needed to start an app payment after an order is placed. The public data
 * field, also exposed through getData, holds six Strings that can only be read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 下单返回的微信支付参数
 */
public class AppDataBean extends DataResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * WeChat pay request parameters.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a String rather than a numeric type, so no conversion happens here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
