package com.brivatia.industry.bean;

/**
 * 活动报名请求体
 */
public class ApplyBean {
}
