/*
 * Immutable home-channel entry built in code from an image link, a label and an id, all fixed by
 * the constructor and read through getters.
 */
package com.brivatia.industry.bean;

/**
 * 首页频道入口
 */
public class Guidebean {
    private String imgUrl;
    private String guide;
    private int id;

    public Guidebean(String imgUrl, String guide, int id) {
        this.imgUrl = imgUrl;
        this.guide = guide;
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGuide() {
        return guide;
    }

    public int getId() {
        return id;
    }
}
