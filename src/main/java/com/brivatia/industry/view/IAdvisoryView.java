/*
 * Callback pair: OnASuccess receives a DataResponse, and OnAFailed receives a message string.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface IAdvisoryView {

    void OnASuccess(DataResponse response);

    void OnAFailed(String msg);

}
