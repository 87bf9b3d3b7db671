/*
 * Immutable carrier for a knowledge search. The constructor takes search first and category
 * second, the reverse of the field order.
 */
package com.brivatia.industry.base;

/**
 * 知识搜索事件：category 为分类 id，search 为搜索内容
 */
public class KnowEvent {

    private int category;
    private String search;

    public KnowEvent(String search, int category) {
        this.search = search;
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public String getSearch() {
        return search;
    }
}
