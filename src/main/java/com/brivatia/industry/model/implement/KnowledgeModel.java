/*
 * Bridges knowledge-article requests (listing, detail, comment listing, comment saving and comment
 * approval) from ApiRequest to OnBaseCallback. Every method hands ApiRequest a new anonymous
 * Observer along with its own arguments and returns without waiting for a result. In that
 * observer, response code 200 leads to onSuccess with the whole bean, any other code leads to
 * onFailed with the bean's msg, and a stream error leads to onFailed with the exception message.
 * No fields are kept, so concurrent calls do not interfere with each other here.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CidBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.bean.KnowledgeDelBean;
import com.brivatia.industry.bean.SCommentBean;
import com.brivatia.industry.model.IKnowledgeModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class KnowledgeModel implements IKnowledgeModel {

    /**
     * categoryId is a boxed Integer, unlike the other numbers, so a caller can pass null to mean
     * no category; it is forwarded as given, after page and pageSize and before keywords.
     */
    @Override
    public void getKnowledge(final OnBaseCallback<KnowledgeBean> callback, int page,
                             int pageSize, Integer categoryId, String keywords) {
        ApiRequest.getKnowledges(new Observer<KnowledgeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // A list result with code 200 reaches onSuccess whether or not it holds any items;
            // telling an empty page apart is left to the caller.
            @Override
            public void onNext(KnowledgeBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, page, pageSize, categoryId, keywords);
    }

    /**
     * Passes the id straight to ApiRequest.getKnowledgeDel and delivers the full KnowledgeDelBean
     * on code 200.
     */
    @Override
    public void getKnowledgeDel(final OnBaseCallback<KnowledgeDelBean> callback, int id) {
        ApiRequest.getKnowledgeDel(new Observer<KnowledgeDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(KnowledgeDelBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, id);
    }

    /**
     * Calls ApiRequest.getKnowComment with id, page and pageSize in that order and reuses
     * CommentBean, the same type that ActiveModel.getComment delivers.
     */
    @Override
    public void getKnowledgeComment(final OnBaseCallback<CommentBean> callback, int id, int page, int pageSize) {
        ApiRequest.getKnowComment(new Observer<CommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentBean value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, id, page, pageSize);
    }

    /**
     * Saves the SCommentBean built by the caller; the plain DataResponse tells only whether the
     * save was accepted.
     */
    @Override
    public void saveComment(final OnBaseCallback<DataResponse> callback, SCommentBean query) {
        ApiRequest.saveComment(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse value) {
                // Any code other than 200 arrives as onFailed with the server's msg, so callers
                // should not treat the comment as saved in that case.
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, query);
    }

    /**
     * Sends a CidBean to ApiRequest.approveComment; as with saveComment, the only result is the
     * DataResponse status.
     */
    @Override
    public void approveComment(final OnBaseCallback<DataResponse> callback, CidBean query) {
        ApiRequest.approveComment(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse value) {
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, query);
    }
}
