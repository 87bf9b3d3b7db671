/*
 * Callback contract through which activity data loading reports success with the response or
 * failure with a message, plus a separate success callback for file-name data.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface ActivityView {
    //获取活动数据成功
    public void OnActSuccess(DataResponse data);

    //获取活动数据失败
    public void OnActFailed(String failed);

    void OnFileNameSuccess(DataResponse data);


}
