package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 订单详情
 */
public class OrderBean extends DataResponse {
}
