package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 直播页广告图
 */
public class getImageBean extends DataResponse {
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The ad image.
     */
    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
