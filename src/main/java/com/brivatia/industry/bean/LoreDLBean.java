/*
 * Maps the download centre file list response: data holds one DataBean per file, with title,
 * description, time, view count and a points value. Every field has a getter and a setter, so an
 * entry can be parsed from JSON or built by hand.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 下载中心资料列表
 */
public class LoreDLBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One file; also parsed with fastjson, hence the setters.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String describe;
        private String createTime;
        /**
         * A plain int count, with no check for negative values.
         */
        private int watchNumber;
        /** 0 = free */
        private int points;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getWatchNumber() {
            return watchNumber;
        }

        public void setWatchNumber(int watchNumber) {
            this.watchNumber = watchNumber;
        }

        /**
         * Compare with 0 to tell free files from those that are not free; an unset field also
         * reads 0.
         */
        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
