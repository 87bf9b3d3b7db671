/*
 * Upload callbacks: two receive a raw String response, OnUpSuccess a DataResponse, and OnUpFailed
 * a message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface IUpFileView {
    void onAliThumbSuccess(String response);
    void onAliSuccess(String response);
    void OnUpSuccess(DataResponse response);
    void OnUpFailed(String msg);
}
