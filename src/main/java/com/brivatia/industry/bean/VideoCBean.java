/*
 * Response body for a video's comments: data carries a list of entries, each exposing author name,
 * nameUrl, text, commentTime, url and star through getters only, so every value comes from
 * whatever fills the private fields.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 视频评论
 */
public class VideoCBean extends DataResponse {
    /**
     * Left null until the response is filled; getData hands out this same list, not a copy.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment on the video.
     */
    public static class DataBean {
        private String nameUrl;
        private String name;
        private String content;
        private String commentTime;
        /** comma-separated image urls */
        private String url;
        /**
         * A plain int, so it reads as 0 whenever it was never set.
         */
        private int star;

        public String getNameUrl() {
            return nameUrl;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getUrl() {
            return url;
        }

        public int getStar() {
            return star;
        }
    }
}
