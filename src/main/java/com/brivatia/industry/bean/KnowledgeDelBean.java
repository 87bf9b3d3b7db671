/*
 * Maps the knowledge detail response: data holds one article as a DataBean with getters only, and
 * nothing in this class ever sets its fields.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 图文知识详情
 */
public class KnowledgeDelBean extends DataResponse {
    public DataBean data;

    /**
     * The article.
     */
    public static class DataBean {
        private String title;
        /** "0" = article (html), otherwise video url in describe */
        private String type;
        private String describe;
        private String createTime;
        private int comments;
        private int likeNum;

        public String getTitle() {
            return title;
        }

        /**
         * The value is a String, so compare it with "0" using equals rather than ==, which would
         * compare references.
         */
        public String getType() {
            return type;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getComments() {
            return comments;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
