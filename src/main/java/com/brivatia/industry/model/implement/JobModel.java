/*
 * Wraps the job-recruitment and supply listing and detail requests from ApiRequest in the
 * OnBaseCallback style. Both listing methods take the same five filter and paging arguments and
 * return JobBean, and both detail methods take an id and return JobDelBean, so they differ only in
 * which ApiRequest call they make. Each call gets a new Observer that accepts only code 200,
 * passes the msg of any other code to onFailed, and passes the exception message on error.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.model.IJobModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class JobModel implements IJobModel {

    /**
     * The arguments category, type, keyword, page and size are forwarded by position in that
     * order; nothing here validates the page numbers or a null keyword.
     */
    @Override
    public void jobrecruitment(final OnBaseCallback<JobBean> callback, int category, int type, String keyword, int page, int size) {
        ApiRequest.jobrecruitment(new Observer<JobBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JobBean value) {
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
        }, category, type, keyword, page, size);
    }

    /**
     * Fetches a single job by id; an id the server rejects surfaces only as onFailed with the
     * server's msg.
     */
    @Override
    public void jobDetail(final OnBaseCallback<JobDelBean> callback, int id) {
        ApiRequest.jobDetail(new Observer<JobDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JobDelBean value) {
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
     * Uses the same signature and result type as jobrecruitment but calls ApiRequest.getSupply, so
     * callers choose the listing by method and not by argument.
     */
    @Override
    public void getSupply(final OnBaseCallback<JobBean> callback, int category, int type, String keyword, int page, int size) {
        ApiRequest.getSupply(new Observer<JobBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JobBean value) {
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
        }, category, type, keyword, page, size);
    }

    /**
     * Shares JobDelBean with jobDetail, so the same detail handling on the caller's side can serve
     * both kinds of record.
     */
    @Override
    public void getSupplyDel(final OnBaseCallback<JobDelBean> callback, int id) {
        ApiRequest.getSupplyDel(new Observer<JobDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JobDelBean value) {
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
