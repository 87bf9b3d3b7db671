/*
 * Customer service contact response. data, also exposed through getData, holds a weChat id, a
 * qrCode string and a phone number, all read-only.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 客服信息
 */
public class HelpInfoBean extends DataResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Customer service contacts.
     */
    public static class DataBean {
        private String weChat;
        private String qrCode;
        private String phone;

        public String getWeChat() {
            return weChat;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getPhone() {
            return phone;
        }
    }
}
