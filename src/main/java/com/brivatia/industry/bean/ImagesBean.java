package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 商城轮播图
 */
public class ImagesBean extends DataResponse {
    /**
     * Null if the response has no data; an empty array leaves the banner with no images.
     */
    public List<DataBean> data;

    /**
     * One shop banner image (read by the banner image loader).
     */
    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
