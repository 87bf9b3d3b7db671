/*
 * Sends requests to submit a course comment and to fetch an existing comment through ApiRequest,
 * and reports each result through an OnBaseCallback. Each method creates its own Observer, so the
 * two calls are independent and share no state. Code 200 means success, any other code becomes
 * onFailed with msg, and a stream error becomes onFailed with the exception message.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CommentCourse;
import com.brivatia.industry.bean.CommentCourse1;
import com.brivatia.industry.model.ICommentModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentModel implements ICommentModel {

    /**
     * The result is the plain DataResponse, so on success the caller receives only the code and
     * msg fields that the check reads, with no comment payload.
     */
    @Override
    public void CommentMyCourse(final OnBaseCallback<DataResponse> callback, CommentCourse query) {
        ApiRequest.CommentMyCourse(new Observer<DataResponse>() {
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

    /**
     * Looks up a comment by the given id and passes the resulting CommentCourse1 through whole
     * when its code is 200.
     */
    @Override
    public void CheckMyComment(final OnBaseCallback<CommentCourse1> callback, int id) {
        ApiRequest.CheckMyComment(new Observer<CommentCourse1>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentCourse1 value) {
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
}
