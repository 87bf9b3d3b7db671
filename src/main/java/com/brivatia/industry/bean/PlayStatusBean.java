/*
 * Unlike most beans here, data is a bare boolean read through isData; it is false when never set.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 直播状态：data 为 true 表示正在直播
 */
public class PlayStatusBean extends DataResponse {
    public boolean data;

    public boolean isData() {
        return data;
    }
}
