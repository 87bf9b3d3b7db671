package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 视频分类
 */
public class CategoryBean extends DataResponse {
}
