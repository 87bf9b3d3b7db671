/*
 * Request body for uploading a file: the caller fills it through setters and sends it, and there
 * are no getters.
 */
package com.brivatia.industry.bean;

/**
 * 上传资料请求体
 */
public class PubFileBean {
    private int category;
    /**
     * An Integer, unlike the int fields, so it can be left null where an int would default to 0.
     */
    private Integer knowledgeType;
    private String title;
    private String describes;
    private int points;
    private String url;
    private String pic;
    /**
     * A long, as in LoreDelBean, so byte counts beyond the int range fit.
     */
    private long size;
    private String suffix;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setKnowledgeType(Integer knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
