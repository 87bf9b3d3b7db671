/*
 * Response body carrying one ad image URL, reached through getData().getImageUrl().
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 直播页广告图
 */
public class getImageBean extends DataResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The ad image.
     */
    public static class DataBean {
        /**
         * Null until filled.
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
