/*
 * Write-only request body for posting a comment; the two ints default to 0 and content to null
 * when their setters are not called.
 */
package com.brivatia.industry.bean;

/**
 * 发表评论请求体
 */
public class SCommentBean {
    private int aimsId;
    private int category;
    private String content;

    public void setAimsId(int aimsId) {
        this.aimsId = aimsId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
