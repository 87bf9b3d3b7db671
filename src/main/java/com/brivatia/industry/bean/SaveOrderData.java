package com.brivatia.industry.bean;

/**
 * 提交订单请求体
 */
public class SaveOrderData {
}
