/*
 * Forwards eight request beans or ids to ApiRequest and reports each outcome to an OnBaseCallback.
 * Each method wraps its input in a new Observer and passes both to the ApiRequest method of the
 * same name. The reply code then decides between onSuccess with the whole reply and onFailed with
 * its msg, and thrown errors become onFailed with the exception message. Six methods accept only
 * code 200, while pubJob and pubSupply also accept 301, so their callers receive both codes
 * through onSuccess. No state is kept between calls.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CheckFileNameBean;
import com.brivatia.industry.bean.EditPubBean;
import com.brivatia.industry.bean.FileNameBean1;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PubFileBean;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.bean.PubQuestionBean;
import com.brivatia.industry.model.IPubModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stateless IPubModel implementation. Its methods share no data, and the order in which they are
 * called does not matter to this class.
 */
public class PubModel implements IPubModel {

    @Override
    public void pubQuestion(OnBaseCallback<DataResponse> onBaseCallback, PubQuestionBean datebean) {
        // Inside onNext the parameter name datebean refers to the reply, which shadows the request
        // bean of the same name. The request is the datebean passed after the Observer at the end
        // of this call.
        ApiRequest.pubQuestion(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                // Any code other than 200 is a failure. The caller then gets only msg, not the
                // DataResponse.
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void pubFile(OnBaseCallback<DataResponse> onBaseCallback, PubFileBean datebean) {
        // Same shape as pubQuestion, but the request body is a PubFileBean.
        ApiRequest.pubFile(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void pubJob(OnBaseCallback<DataResponse> onBaseCallback, PubJobBean datebean) {
        ApiRequest.pubJob(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                // Code 301 is accepted here as well as 200. A reply with code 301 calls onSuccess
                // with that DataResponse, so a caller that must tell the two apart has to read its
                // code. Any other code, such as 500, goes to onFailed.
                if (datebean.code == 200 || datebean.code == 301) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception message is passed on, and it may be null.
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void pubSupply(OnBaseCallback<DataResponse> onBaseCallback, PubJobBean datebean) {
        // pubSupply takes the same PubJobBean type as pubJob, so one request object type serves
        // both calls.
        ApiRequest.pubSupply(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                // The same two codes, 200 and 301, are accepted as in pubJob.
                if (datebean.code == 200 || datebean.code == 301) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void DelMyPub(OnBaseCallback<DataResponse> onBaseCallback, IdBean datebean) {
        // The IdBean goes to ApiRequest.DelMyPub unchanged.
        ApiRequest.DelMyPub(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void EditMyPub(OnBaseCallback<DataResponse> onBaseCallback, EditPubBean datebean) {
        // An EditPubBean is the request body here, and the reply is routed with the plain 200
        // rule.
        ApiRequest.EditMyPub(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }

    @Override
    public void getNeedPoint(OnBaseCallback<PointBean> onBaseCallback, int id) {
        // Unlike the other methods in this class, this call takes a bare int id rather than a
        // bean, and its reply is a PointBean.
        ApiRequest.getNeedPoint(new Observer<PointBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PointBean datebean) {
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, id);
    }


    @Override
    public void checkFileName(OnBaseCallback<CheckFileNameBean> onBaseCallback, FileNameBean1 datebean) {
        // The request type is FileNameBean1, while the reply type is CheckFileNameBean.
        ApiRequest.checkFileName(new Observer<CheckFileNameBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckFileNameBean datebean) {
                // The CheckFileNameBean goes to onSuccess only for code 200. Whatever the body
                // reports about the name is left for the caller to read.
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, datebean);
    }
}
