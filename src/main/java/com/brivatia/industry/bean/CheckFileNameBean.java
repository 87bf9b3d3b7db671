/*
 * Response type that adds one public boolean data field to DataResponse, readable directly or
 * through isData and set through setData.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

public class CheckFileNameBean extends DataResponse {
    /**
     * data : false
     */

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
