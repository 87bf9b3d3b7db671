/*
 * Callback pair for login: a DataResponse on success, a message string on failure.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface ILoginView {
    void OnloginSuccess(DataResponse response);

    void OnloginFailed(String msg);

}
