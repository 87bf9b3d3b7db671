/*
 * Wraps a list of comments. Each DataBean can only be read, except status and likeCount, which
 * have setters so that a like can be shown locally without reloading.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 评论列表
 */
public class CommentBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One comment; status and likeCount change locally when the user likes it.
     */
    public static class DataBean {
        private int id;
        private String nameUrl;
        private String name;
        private String content;
        private String createTime;
        /** 0 = not liked by me */
        private int status;
        /**
         * Nothing here links status to likeCount, so changing one without the other leaves them
         * out of step. For example, liking a comment that has 4 likes means setting status away
         * from 0 and also setting likeCount to 5.
         */
        private int likeCount;

        public int getId() {
            return id;
        }

        public String getNameUrl() {
            return nameUrl;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
