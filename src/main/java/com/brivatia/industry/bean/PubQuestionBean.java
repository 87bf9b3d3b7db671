/*
 * Write-only request body for a question; any of its three Strings left unset stays null when
 * sent.
 */
package com.brivatia.industry.bean;

/**
 * 发布咨询请求体：标题、详细描述、图片（逗号分隔的地址）
 */
public class PubQuestionBean {
    private String describe;
    private String describesDetail;
    private String url;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescribesDetail(String describesDetail) {
        this.describesDetail = describesDetail;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
