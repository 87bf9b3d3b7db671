package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 获取短信返回值
 */
public class SmsBean extends DataResponse {

    /**
     * data : true
     */

    public String data;
}
