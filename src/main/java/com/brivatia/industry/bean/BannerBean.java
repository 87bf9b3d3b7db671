/*
 * Wraps a list of guide images, where each DataBean holds one image link read through getImage.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 引导页图片
 */
public class BannerBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One guide image.
     */
    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
