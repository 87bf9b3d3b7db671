/*
 * Immutable pair of strings set in the constructor; neither value is checked, so either may be
 * null.
 */
package com.brivatia.industry.base;

/**
 * 列表筛选事件：url 为分类位置，str 为搜索内容或排序方式
 */
public class VideoEvent {

    private String url;
    private String str;

    public VideoEvent(String url, String str) {
        this.url = url;
        this.str = str;
    }

    public String getUrl() {
        return url;
    }

    public String getStr() {
        return str;
    }
}
