/*
 * Write-only request body pairing an order id with the status to set.
 */
package com.brivatia.industry.bean;

/**
 * 修改订单状态请求体
 */
public class SaveOrderBean {
    private int id;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
