/*
 * Request body for a download, carrying an item id and a point amount, both set through setters
 * only.
 */
package com.brivatia.industry.bean;

/**
 * 资料/活动文件下载请求体
 */
public class DownloadBean {
    private int id;
    private int points;

    public void setId(int id) {
        this.id = id;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
