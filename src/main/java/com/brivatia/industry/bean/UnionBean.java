/*
 * Maps the alliance info response: data lists articles with title, content, cover image and update
 * time, all Strings read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 联盟信息
 */
public class UnionBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One alliance article.
     */
    public static class DataBean {
        private String title;
        /**
         * Kept as received, with no html or text handling here.
         */
        private String content;
        private String coverImage;
        private String updateTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
