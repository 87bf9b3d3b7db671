package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 所需积分
 */
public class PointBean extends DataResponse {

    /**
     * data : 1
     */

    public String data;

}
