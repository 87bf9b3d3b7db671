/*
 * Returns a balance as a String in the public data field, which can also be read through getData.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 提现、绑定/解绑的返回值；data 是余额
 */
public class ExtractBean extends DataResponse {
    public String data;

    public String getData() {
        return data;
    }
}
