/*
 * Returns the user's own rating of a course. The public data field holds a DataBean with a title,
 * a star score, the text and a link string, all readable through getters only.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 我对课程的评价
 */
public class CommentCourse1 extends DataResponse {

    public DataBean data;

    public static class DataBean {
        private String title;
        private int star;
        private String content;
        /** 图片地址，逗号分隔 */
        private String url;

        public String getTitle() {
            return title;
        }

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
