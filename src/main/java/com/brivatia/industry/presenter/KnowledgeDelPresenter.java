/*
 * Backs a knowledge detail screen: it loads one entry, pages through its comments and saves a new
 * comment, all through one KnowledgeModel. Each of the three requests has its own success and
 * failure method on KnowledgeDelView, so a failed comment page never reaches the detail failure
 * handler.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeDelBean;
import com.brivatia.industry.bean.SCommentBean;
import com.brivatia.industry.model.IKnowledgeModel;
import com.brivatia.industry.model.implement.KnowledgeModel;
import com.brivatia.industry.view.KnowledgeDelView;

public class KnowledgeDelPresenter {

    private KnowledgeDelView mDelView;
    private IKnowledgeModel mKnowledgeModel;
    private Context mContext;

    public KnowledgeDelPresenter(KnowledgeDelView delView, Context context) {
        mDelView = delView;
        mContext = context;
        mKnowledgeModel = new KnowledgeModel();
    }

    public void getKnowledgeDel(int id) {
        mKnowledgeModel.getKnowledgeDel(new OnBaseCallback<KnowledgeDelBean>() {
            @Override
            public void onSuccess(KnowledgeDelBean knowledgeDelBean) {
                mDelView.OnGetDelSuccess(knowledgeDelBean);
            }

            @Override
            public void onFailed(String error) {
                mDelView.OnGetDelFailed(error);
            }
        }, id);
    }

    /**
     * id, p and limit are forwarded in that order to getKnowledgeComment, whose CommentBean reply
     * is the same type ActivityPresenter receives for comments.
     */
    public void getComment(int id, int p, int limit) {
        mKnowledgeModel.getKnowledgeComment(new OnBaseCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                mDelView.OnGetCommentSuccess(commentBean);
            }

            @Override
            public void onFailed(String error) {
                mDelView.OnGetCommentFailed(error);
            }
        }, id, p, limit);
    }

    public void saveComment(SCommentBean sCommentBean) {
        // The reply is a DataResponse despite the parameter name commentBean; it goes to
        // OnCommentSuccess, which is separate from the OnGetCommentSuccess used for the comment
        // list.
        mKnowledgeModel.saveComment(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse commentBean) {
                mDelView.OnCommentSuccess(commentBean);
            }

            @Override
            public void onFailed(String error) {
                mDelView.OnCommentFailed(error);
            }
        }, sCommentBean);
    }

}
