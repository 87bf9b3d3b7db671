/*
 * Response for IActiveModel.getWinName, holding its data as a string list.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

public class WNameBean extends DataResponse {

    public List<String> data;
}
