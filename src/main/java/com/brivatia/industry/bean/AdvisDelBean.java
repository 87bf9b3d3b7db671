/*
 * Carries one question with its full answer thread. The public data field holds a DataBean, which
 * lists UserCommentVoListBean answers, and each answer lists ReplyVOListBean replies. Reading a
 * reply therefore means walking from data to getUserCommentVoList to getReplyVOList, and either
 * list stays null if it was never set. All nested types can only be read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 咨询详情
 */
public class AdvisDelBean extends DataResponse {
    /**
     * Callers read this field directly; it is null until assigned.
     */
    public DataBean data;

    /**
     * The question with its answers.
     */
    public static class DataBean {
        private int uid;
        private String name;
        /**
         * imageUrl is a single String, while the url field below may hold several comma-separated
         * links.
         */
        private String imageUrl;
        /** comma-separated image urls */
        private String url;
        private String video;
        private String createTime;
        /**
         * This field is named describes here, but describe in the question list bean, so the two
         * question beans do not share this field name.
         */
        private String describes;
        private String describesDetail;
        /**
         * Holds the answers. Check it for null before iterating, because an absent list leaves it
         * null.
         */
        private List<UserCommentVoListBean> userCommentVoList;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo() {
            return video;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribes() {
            return describes;
        }

        public String getDescribesDetail() {
            return describesDetail;
        }

        public List<UserCommentVoListBean> getUserCommentVoList() {
            return userCommentVoList;
        }

        /**
         * One answer to the question.
         */
        public static class UserCommentVoListBean {
            /**
             * This id belongs to the answer itself and is separate from the question-level uid.
             */
            private int id;
            /** 1 = adopted answer */
            private int adopt;
            private String nameUrl;
            private String name;
            private String comment;
            private String createTime;
            /**
             * Replies sit one level below answers, and each reply carries only a name, content and
             * time, with no avatar link.
             */
            private List<ReplyVOListBean> replyVOList;

            public int getId() {
                return id;
            }

            public int getAdopt() {
                return adopt;
            }

            public String getNameUrl() {
                return nameUrl;
            }

            public String getName() {
                return name;
            }

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<ReplyVOListBean> getReplyVOList() {
                return replyVOList;
            }

            /**
             * One reply to an answer.
             */
            public static class ReplyVOListBean {
                private String name;
                private String content;
                private String createTime;

                public String getName() {
                    return name;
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
}
