/*
 * Adapts each activity-related request in ApiRequest to the caller's OnBaseCallback. Every method
 * builds an anonymous RxJava Observer, hands it to the matching ApiRequest call together with its
 * own arguments, and returns at once, so the outcome arrives later through the observer rather
 * than as a return value. A response whose code is 200 goes to onSuccess with the whole bean, any
 * other code goes to onFailed with the bean's msg, and a stream error goes to onFailed with the
 * exception message. The class has no fields, so its methods share no state and can be called in
 * any order.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.ApplyBean;
import com.brivatia.industry.bean.BannerBean;
import com.brivatia.industry.bean.CodeBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.HomePBean;
import com.brivatia.industry.bean.UnionBean;
import com.brivatia.industry.bean.WNameBean;
import com.brivatia.industry.model.IActiveModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ActiveModel implements IActiveModel {

    /**
     * Needs only the callback; it is declared final so the anonymous observer below can capture
     * it.
     */
    @Override
    public void getHomePic(final OnBaseCallback<HomePBean> callback) {
        ApiRequest.getHomePic(new Observer<HomePBean>() {
            // The Disposable is not stored, so nothing in this class can cancel the request once
            // it has been issued.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomePBean value) {
                // Only code 200 counts as success, even when the network call itself worked; for
                // example, a bean with code 500 and msg "busy" reaches onFailed("busy"), and
                // onSuccess is not called.
                if (value.code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing failures end here instead of in onNext;
                // Throwable.getMessage returns null when no message was set, so the callback must
                // accept a null reason.
                callback.onFailed(e.getMessage());
            }

            // Nothing happens on completion because onNext has already reported the outcome; if
            // the stream completes without emitting a value, the callback is never called at all.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGuide(final OnBaseCallback<BannerBean> callback) {
        // Same flow as getHomePic, but the result is delivered as a BannerBean.
        ApiRequest.getGuide(new Observer<BannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BannerBean value) {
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
        });
    }

    /**
     * page, pageSize and keyword are passed after the observer, in that order, with no range or
     * null checks here, so whatever the caller supplies reaches ApiRequest unchanged.
     */
    @Override
    public void getActivities(final OnBaseCallback<ActiveBean> callback, int page, int pageSize, String keyword) {
        ApiRequest.getActivities(new Observer<ActiveBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ActiveBean value) {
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
        }, page, pageSize, keyword);
    }

    /**
     * The id is forwarded as given; a nonzero code returned for an unknown id reaches the caller
     * only as onFailed with the server's msg.
     */
    @Override
    public void getActivityDel(final OnBaseCallback<ActiveDelBean> callback, int id) {
        ApiRequest.getActivityDel(new Observer<ActiveDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ActiveDelBean value) {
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
     * The ApplyBean is sent as it was built by the caller, and success is judged only from the
     * returned CodeBean's code.
     */
    @Override
    public void applyActivity(final OnBaseCallback<CodeBean> callback, ApplyBean query) {
        ApiRequest.applyActivity(new Observer<CodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CodeBean value) {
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
     * Takes no request arguments; the WNameBean is handed over whole when its code is 200.
     */
    @Override
    public void getWinName(final OnBaseCallback<WNameBean> callback) {
        ApiRequest.getWinName(new Observer<WNameBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WNameBean value) {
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
        });
    }

    /**
     * Delegates to ApiRequest.getUnions and forwards page and pageSize in that order.
     */
    @Override
    public void getUions(final OnBaseCallback<UnionBean> callback, int page, int pageSize) {
        ApiRequest.getUnions(new Observer<UnionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UnionBean value) {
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
        }, page, pageSize);
    }

    /**
     * The four int arguments are forwarded by position as categoryId, id, page, pageSize; because
     * they share a type, the compiler will not catch two of them being swapped at a call site.
     */
    @Override
    public void getComment(final OnBaseCallback<CommentBean> callback, int categoryId, int id, int page, int pageSize) {
        ApiRequest.getComment(new Observer<CommentBean>() {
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
        }, categoryId, id, page, pageSize);
    }
}
