/*
 * Callback contract for the article detail screen. Each of three requests (loading the detail,
 * loading its comments, posting a comment) reports either a result object or a failure message.
 */
package com.brivatia.industry.view;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeDelBean;

/**
 * 图文知识详情：详情、评论列表和发表评论各有成功与失败的回调。
 */
public interface KnowledgeDelView {
    void OnGetDelSuccess(KnowledgeDelBean bean);

    void OnGetDelFailed(String msg);

    void OnGetCommentSuccess(CommentBean bean);

    void OnGetCommentFailed(String msg);

    void OnCommentSuccess(DataResponse response);

    void OnCommentFailed(String msg);
}
