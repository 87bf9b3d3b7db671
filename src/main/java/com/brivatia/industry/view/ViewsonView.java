/*
 * A callback with a success method that receives a VersionBean and a failure method that receives
 * a message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.bean.VersionBean;

public interface ViewsonView {
    void OnSuccess(VersionBean bean);
    void OnFailed(String message);
}
