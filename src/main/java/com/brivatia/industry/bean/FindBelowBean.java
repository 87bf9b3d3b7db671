/*
 * Lists the users invited by the current user. The public data field, also exposed through
 * getData, holds DataBean entries with an avatar link, a name and a phone number, all read-only.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 我的推广：下级用户列表
 */
public class FindBelowBean extends DataResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One invited user.
     */
    public static class DataBean {
        private String imageUrl;
        private String name;
        private String phone;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
