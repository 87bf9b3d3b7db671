/*
 * Request body for publishing a job or supply post, filled through setters only.
 */
package com.brivatia.industry.bean;

/**
 * 发布招聘/资源供应请求体
 */
public class PubJobBean {
    /**
     * category, type and points are ints that default to 0 when their setters are not called.
     */
    private int category;
    private int type;
    private String describes;
    private String url;
    private int points;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
