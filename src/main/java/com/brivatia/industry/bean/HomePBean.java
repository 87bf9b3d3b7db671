/*
 * Wraps the home banner list, where each DataBean holds one image link read through getImage.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomePBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One home banner image.
     */
    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
