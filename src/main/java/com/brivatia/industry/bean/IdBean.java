package com.brivatia.industry.bean;

/**
 * 只带 id 的请求体
 */
public class IdBean {
    private int id;

    /**
     * There is no getter; the id leaves only through serialization, as {"id": n}.
     */
    public IdBean(int id) {
        this.id = id;
    }
}
