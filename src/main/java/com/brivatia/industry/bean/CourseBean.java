/*
 * Lists the user's courses in the public data field. Each DataBean carries a video id, title,
 * link, point cost and type, and each of these has a getter and a setter.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 我的课程
 */
public class CourseBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One course; also parsed with fastjson, hence the setters.
     */
    public static class DataBean {
        /**
         * The key here is videoId, not id, so code written against other list beans cannot call
         * getId on this one.
         */
        private int videoId;
        private String title;
        private String url;
        /** 0 = free */
        private int point;
        /**
         * type is an int code, and its meanings are not defined in this class, so compare it
         * against the values that callers use.
         */
        private int type;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
