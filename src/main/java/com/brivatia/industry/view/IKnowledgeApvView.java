/*
 * Callback pair for approval: a DataResponse on success, a message string on failure.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;

public interface IKnowledgeApvView {

    void OnApproveSuccess(DataResponse response);
    void OnApproveFailed(String msg);
}
