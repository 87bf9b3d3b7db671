/*
 * Handles lore listing, detail, view counting and download requests through ApiRequest and reports
 * each one to an OnBaseCallback. Every method gives ApiRequest a new anonymous Observer along with
 * its arguments, and a stream error always becomes onFailed with the exception message. The
 * listing, detail and counting calls accept only code 200. The two download calls accept both 200
 * and 301, so their callers receive either code in onSuccess and must read value.code to tell them
 * apart. The class keeps no state between calls.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.bean.LoreDelBean;
import com.brivatia.industry.model.ILoreDLModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoreDLModel implements ILoreDLModel {

    /**
     * The arguments are forwarded as categoryId, keyword, page, pageSize, the same order that
     * AdvisoryModel.getAdvisory uses.
     */
    @Override
    public void getLores(final OnBaseCallback<LoreDLBean> callback, int categoryId, String keyword, int page, int pageSize) {
        ApiRequest.getLores(new Observer<LoreDLBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoreDLBean value) {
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
     * Fetches a single lore entry by id and delivers the LoreDelBean on code 200.
     */
    @Override
    public void getLoreDel(final OnBaseCallback<LoreDelBean> callback, int id) {
        ApiRequest.getLoreDel(new Observer<LoreDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoreDelBean value) {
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
     * Sends an IdBean and gets back only a DataResponse status; this call accepts only 200, so a
     * 301 here would count as a failure.
     */
    @Override
    public void addCheckNum(final OnBaseCallback<DataResponse> callback, IdBean query) {
        ApiRequest.addCheckNum(new Observer<DataResponse>() {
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
     * Sends the caller's DownloadBean to ApiRequest.loreDownload.
     */
    @Override
    public void loreDownload(final OnBaseCallback<DataResponse> callback, DownloadBean query) {
        ApiRequest.loreDownload(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse value) {
                // Both 200 and 301 count as success here; for example, a response with code 301
                // reaches onSuccess and not onFailed, so the handler must branch on value.code.
                if (value.code == 200 || value.code == 301) {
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
     * Implements loredownFile by calling ApiRequest.downFile with the same DownloadBean type that
     * loreDownload uses.
     */
    @Override
    public void loredownFile(final OnBaseCallback<DataResponse> callback, DownloadBean query) {
        ApiRequest.downFile(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse value) {
                // Uses the same 200-or-301 rule as loreDownload, and any other code sends the
                // bean's msg to onFailed.
                if (value.code == 200 || value.code == 301) {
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
