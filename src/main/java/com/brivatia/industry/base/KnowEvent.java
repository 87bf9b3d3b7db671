package com.brivatia.industry.base;

/**
 * 知识搜索事件：position 为分类位置，search 为搜索内容
 */
public class KnowEvent {

    private int position;
    private String search;

    public KnowEvent(String search, int position) {
        this.search = search;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getSearch() {
        return search;
    }
}
