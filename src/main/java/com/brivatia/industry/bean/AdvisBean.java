/*
 * Wraps a list of questions in the public data field. Each DataBean carries the asker's name and
 * avatar link, image and video links, a count, a points value and text fields. DataBean has a
 * getter and a setter for every field, so it can be filled either by a mapper or by hand.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 咨询（问答）列表
 */
public class AdvisBean extends DataResponse {
    /**
     * This field stays null until something assigns it.
     */
    public List<DataBean> data;

    /**
     * One question; also parsed with fastjson, hence the setters.
     */
    public static class DataBean {
        /**
         * The id defaults to 0 when it is never set, so a 0 here cannot be told apart from a
         * missing id.
         */
        private int id;
        private String nameUrl;
        private String name;
        /** comma-separated image urls */
        private String url;
        private String video;
        /**
         * count is an int but points is kept as a String, so any arithmetic on points needs a
         * parse first.
         */
        private int count;
        private String points;
        /**
         * createTime is a plain String, so its format is whatever was received, and no date
         * parsing happens here.
         */
        private String createTime;
        private String describe;
        private String describesDetail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNameUrl() {
            return nameUrl;
        }

        public void setNameUrl(String nameUrl) {
            this.nameUrl = nameUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribesDetail() {
            return describesDetail;
        }

        public void setDescribesDetail(String describesDetail) {
            this.describesDetail = describesDetail;
        }
    }
}
