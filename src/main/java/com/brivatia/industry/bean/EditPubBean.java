package com.brivatia.industry.bean;

/**
 * 编辑我的发布请求体
 */
public class EditPubBean {
}
