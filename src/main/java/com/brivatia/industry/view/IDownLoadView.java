/*
 * Callback pair in which both success and failure carry only a String.
 */
package com.brivatia.industry.view;

public interface IDownLoadView {
    void OnDSuccess(String msg);

    void OnDFailed(String msg);
}
