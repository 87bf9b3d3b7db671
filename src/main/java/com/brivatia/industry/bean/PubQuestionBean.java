package com.brivatia.industry.bean;

/**
 * 发布咨询请求体
 */
public class PubQuestionBean {
}
