/*
 * Gson target for the activity list response: the code and msg from DataResponse plus a list of
 * DataBean items.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 活动列表
 */
public class ActiveBean extends DataResponse {
    /**
     * Gson leaves this null when the JSON has no data field, while an empty array gives an empty
     * list.
     */
    public List<DataBean> data;

    /**
     * One activity in the list; also parsed with fastjson, hence the setters.
     */
    public static class DataBean {
        /**
         * Gson fills these private fields by reflection, so it needs neither the getters nor the
         * setters to parse them.
         */
        private int id;
        private String coverImg;
        private String title;
        /**
         * Kept as the server sends it; no date parsing is done here.
         */
        private String startTime;
        private String activityAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }
    }
}
