/*
 * Wraps the comments on a post in the public data field, plus a private errors string; both are
 * exposed through getters. Each DataBean implements Serializable, and so does its nested reply
 * type, so a comment can be passed to another screen as an extra.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 招聘/活动的评论列表（Gson 解析原始返回）
 */
public class CommentBean1 extends DataResponse {
    public List<DataBean> data;
    /**
     * errors has no setter, so only a reflective parser or the class itself can fill it.
     */
    private String errors;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    /**
     * One comment; passed to CommenDelActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String nameUrl;
        private String name;
        private String content;
        private String createTime;
        /** only its size is shown */
        private List<ReplyVOListBean> replyVOList;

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

        /**
         * Callers that show a reply count must check this list for null before calling size.
         */
        public List<ReplyVOListBean> getReplyVOList() {
            return replyVOList;
        }

        /**
         * One reply; only counted here.
         */
        public static class ReplyVOListBean implements Serializable {
        }
    }
}
