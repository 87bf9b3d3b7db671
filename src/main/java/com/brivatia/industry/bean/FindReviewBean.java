/*
 * Returns one comment with its reply thread. The data field, exposed through getData, holds the
 * comment's avatar link, name, text, time and a list of replies, and a private errors string is
 * exposed through getErrors. Each ReplyVOListBean has a userName beside its name, so every reply
 * carries two names. All types can only be read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 一条评论及其回复
 */
public class FindReviewBean extends DataResponse {
    public DataBean data;
    /**
     * errors has no setter, so it is filled only reflectively or stays null.
     */
    private String errors;

    public DataBean getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    /**
     * The comment and its replies.
     */
    public static class DataBean {
        private String nameUrl;
        private String name;
        private String content;
        private String createTime;
        private List<ReplyVOListBean> replyVOList;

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

        public List<ReplyVOListBean> getReplyVOList() {
            return replyVOList;
        }

        /**
         * One reply to the comment.
         */
        public static class ReplyVOListBean {
            private String nameUrl;
            private String name;
            /**
             * userName is separate from name on the same reply. This class does not say which of
             * the two is the author, so check the callers before swapping them.
             */
            private String userName;
            private String content;
            private String createTime;

            public String getNameUrl() {
                return nameUrl;
            }

            public String getName() {
                return name;
            }

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
