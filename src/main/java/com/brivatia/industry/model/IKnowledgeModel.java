/*
 * Knowledge contract: a paged list, detail by id, paged comments for an item, approving a comment
 * and saving a new one, each delivered through an OnBaseCallback.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CidBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.bean.KnowledgeDelBean;
import com.brivatia.industry.bean.SCommentBean;

public interface IKnowledgeModel {
    /**
     * categoryId is a boxed Integer, so null can be passed to leave that filter out.
     */
    void getKnowledge(OnBaseCallback<KnowledgeBean> onBaseCallback, int page, int pageSize, Integer categoryId, String keyword);

    void getKnowledgeDel(OnBaseCallback<KnowledgeDelBean> onBaseCallback, int id);

    /**
     * Reuses CommentBean, the same response type as IActiveModel.getComment.
     */
    void getKnowledgeComment(OnBaseCallback<CommentBean> onBaseCallback, int id, int page, int pageSize);

    /**
     * Sends a CidBean holding aimsId and category ints, both zero if never set.
     */
    void approveComment(OnBaseCallback<DataResponse> onBaseCallback, CidBean cidBean);

    /**
     * Saves an SCommentBean; the result comes back as a bare DataResponse.
     */
    void saveComment(OnBaseCallback<DataResponse> onBaseCallback, SCommentBean sCommentBean);
}
