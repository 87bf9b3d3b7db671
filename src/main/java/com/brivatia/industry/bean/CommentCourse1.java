package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 我对课程的评价
 */
public class CommentCourse1 extends DataResponse {
}
