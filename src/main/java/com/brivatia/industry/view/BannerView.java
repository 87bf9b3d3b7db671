/*
 * Callback contract for the result of loading picture data: success with the response, or failure
 * with a message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface BannerView {
    //获取图片数据成功
    public void OnGetPicSuccess(DataResponse data);

    //获取图片数据失败
    public void OnGetPicFailed(String failed);


}
