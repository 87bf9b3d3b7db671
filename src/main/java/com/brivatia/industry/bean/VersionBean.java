package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 版本信息
 */
public class VersionBean extends DataResponse {
}
