/*
 * Mutable row model for the activity detail list: type picks the block, and the other fields carry
 * that block's content.
 */
package com.brivatia.industry.bean;

import java.util.List;

/**
 * 活动详情页的一行：type 决定显示哪一块（1 介绍 2 录播 3 照片 4 资料 5 留言 6 头部）
 */
public class ActiveDelDataBean {
    /**
     * Defaults to 0, which matches none of the listed row types, so each row should have setType
     * called.
     */
    private int type;
    private int id;
    private String content;
    private String videoUrl;
    private String images;
    private String material;
    /**
     * Holds the whole detail response by reference; the setter stores the given object without
     * copying it.
     */
    private ActiveDelBean activeDelBean;
    /**
     * Comment items reuse CommentBean.DataBean. If never set, this stays null rather than an empty
     * list.
     */
    private List<CommentBean.DataBean> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public ActiveDelBean getActiveDelBean() {
        return activeDelBean;
    }

    public void setActiveDelBean(ActiveDelBean activeDelBean) {
        this.activeDelBean = activeDelBean;
    }

    public List<CommentBean.DataBean> getData() {
        return data;
    }

    public void setData(List<CommentBean.DataBean> data) {
        this.data = data;
    }
}
