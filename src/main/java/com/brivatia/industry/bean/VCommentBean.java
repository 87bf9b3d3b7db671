package com.brivatia.industry.bean;

/**
 * 视频评论请求体
 */
public class VCommentBean {
}
