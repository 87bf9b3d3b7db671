/*
 * Two callback pairs: the com fetch delivers a VideoCBean, buy delivers a DataResponse, and each
 * failure passes a message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.VideoCBean;

public interface IVideoView {
    void getComSuccess(VideoCBean bean);
    void getComFailed(String msg);
    void buySuccess(DataResponse bean);
    void buyFailed(String msg);
}
