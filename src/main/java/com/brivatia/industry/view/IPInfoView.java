/*
 * Single callback pair: OnSuccess gets a DataResponse, and OnFailed gets a message string.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface IPInfoView {

    void OnSuccess(DataResponse response);

    void OnFailed(String msg);

}
