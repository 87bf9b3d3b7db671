/*
 * Maps the sign-up detail response: data holds one sign-up with its code, activity title, start
 * time, address and contact, all Strings read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 我的活动详情
 */
public class MyActiveDelBean extends DataResponse {
    public DataBean data;

    /**
     * My sign-up for the activity.
     */
    public static class DataBean {
        /**
         * A String, so leading zeros or letters in the code are kept exactly as sent.
         */
        private String signCode;
        private String title;
        private String startTime;
        private String address;
        private String contactWay;

        public String getSignCode() {
            return signCode;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getAddress() {
            return address;
        }

        public String getContactWay() {
            return contactWay;
        }
    }
}
