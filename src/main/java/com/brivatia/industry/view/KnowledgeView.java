/*
 * Callback pair for the article list request: one page of results or a failure message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.bean.KnowledgeBean;

/**
 * 图文知识列表：成功时交出整页数据，失败时交出提示。
 */
public interface KnowledgeView {
    void OnGetKowSuccess(KnowledgeBean bean);

    void OnGetKowFailed(String msg);
}
