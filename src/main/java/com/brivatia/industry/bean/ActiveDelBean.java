/*
 * Gson target for one activity's detail: DataResponse's code and msg plus a single DataBean, read
 * through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 活动详情
 */
public class ActiveDelBean extends DataResponse {
    /**
     * A single object, not a list as in ActiveBean, and null if the response carries no data
     * field.
     */
    public DataBean data;

    /**
     * Activity detail.
     */
    public static class DataBean {
        /**
         * Gson sets these private fields by reflection. The class has no setters, so values change
         * only through parsing.
         */
        private int id;
        private String title;
        private String coverImg;
        private String content;
        private String videoUrl;
        /** comma-separated image urls */
        private String images;
        private String material;
        private String make;
        private String startTime;
        private String endTime;
        private String activityAddress;
        private String contactWay;
        private String scale;
        /**
         * Kept as a string, like scale and size; callers convert it if they need a number.
         */
        private String money;
        /** true while sign-up is open */
        private boolean status;
        /** points needed for the file */
        private int integral;
        /** 1 = already paid */
        private int pay;
        /**
         * file and suffix are raw strings from the server; nothing here joins them or checks the
         * suffix.
         */
        private String file;
        private String suffix;
        /** file size in bytes */
        private String size;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getContent() {
            return content;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImages() {
            return images;
        }

        public String getMaterial() {
            return material;
        }

        public String getMake() {
            return make;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getContactWay() {
            return contactWay;
        }

        public String getScale() {
            return scale;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Uses the is- prefix that JavaBean naming gives a boolean getter.
         */
        public boolean isStatus() {
            return status;
        }

        public int getIntegral() {
            return integral;
        }

        /**
         * Returns the raw int; no value is interpreted here.
         */
        public int getPay() {
            return pay;
        }

        public String getFile() {
            return file;
        }

        public String getSuffix() {
            return suffix;
        }

        /**
         * Returned as a string, so callers must parse it before doing any arithmetic or formatting
         * with it.
         */
        public String getSize() {
            return size;
        }
    }
}
