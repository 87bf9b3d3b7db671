/*
 * Forwards advisory listing, detail and consultation-submission requests to ApiRequest and
 * converts each response into an OnBaseCallback result. Every method passes a fresh Observer plus
 * its arguments, and that observer calls onSuccess only when the response code is 200, calls
 * onFailed with the server msg for any other code, and calls onFailed with the exception message
 * on a stream error. The class has no state of its own.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.AdvisDelBean;
import com.brivatia.industry.bean.ConsultationBean;
import com.brivatia.industry.bean.addConsultationBean;
import com.brivatia.industry.model.IAdvisModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdvisoryModel implements IAdvisModel {

    /**
     * The arguments go out in the order categoryId, keyword, page, pageSize, unlike
     * ActiveModel.getActivities, which puts page and pageSize before keyword.
     */
    @Override
    public void getAdvisory(final OnBaseCallback<AdvisBean> callback, int categoryId, String keyword, int page, int pageSize) {
        ApiRequest.getAdvisory(new Observer<AdvisBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvisBean value) {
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
        }, categoryId, keyword, page, pageSize);
    }

    /**
     * Implements getAdvisDel by calling ApiRequest.getAdvisoryDel with the id unchanged.
     */
    @Override
    public void getAdvisDel(final OnBaseCallback<AdvisDelBean> callback, int id) {
        ApiRequest.getAdvisoryDel(new Observer<AdvisDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvisDelBean value) {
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
     * Submits the caller's ConsultationBean as given, and judges success by the code of the
     * addConsultationBean that comes back.
     */
    @Override
    public void addConsultation(final OnBaseCallback<addConsultationBean> callback, ConsultationBean query) {
        ApiRequest.addConsultation(new Observer<addConsultationBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(addConsultationBean value) {
                // As in every other method here, only 200 is accepted; any other code turns the
                // bean's msg into the failure reason.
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
