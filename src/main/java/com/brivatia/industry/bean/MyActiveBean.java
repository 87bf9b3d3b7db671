/*
 * Maps the my-activities response: data lists activities with id, image url, title, address and
 * time, each read through a getter.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 我的活动
 */
public class MyActiveBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One activity I signed up for.
     */
    public static class DataBean {
        private int id;
        private String url;
        private String title;
        private String address;
        /**
         * Kept as the server's string, with no date parsing here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
