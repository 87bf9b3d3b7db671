package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 资料详情
 */
public class LoreDelBean extends DataResponse {
}
