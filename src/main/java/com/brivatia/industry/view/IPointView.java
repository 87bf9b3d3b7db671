/*
 * Callback pair: OnPSuccess receives a DataResponse, and OnPFailed receives a message string.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface IPointView {
    void OnPSuccess(DataResponse response);

    void OnPFailed(String msg);

}
