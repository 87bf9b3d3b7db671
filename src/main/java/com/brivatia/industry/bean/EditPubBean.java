/*
 * Request body for editing a post: id selects the post, and describes and url carry the new text
 * and images. All three can be written but not read.
 */
package com.brivatia.industry.bean;

/**
 * 编辑我的发布请求体
 */
public class EditPubBean {
    private int id;
    private String describes;
    /** 图片地址，逗号分隔 */
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
