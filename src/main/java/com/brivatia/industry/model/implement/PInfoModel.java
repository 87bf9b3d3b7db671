/*
 * Wraps ten ApiRequest calls and turns each reactive reply into a single OnBaseCallback result.
 * Every method builds a fresh anonymous Observer and hands it, with the caller's arguments, to the
 * ApiRequest method of the same name. The reply is then mapped: a body whose code is 200 goes
 * whole to onSuccess, any other code goes to onFailed with the body's msg, and a thrown error goes
 * to onFailed with the exception message. No fields are kept, so calls do not affect one another
 * and may be made in any order.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.MyActiveBean;
import com.brivatia.industry.bean.MyActiveDelBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.bean.PInfoBean1;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PointDelBean;
import com.brivatia.industry.bean.SysMsgBean;
import com.brivatia.industry.model.IPInfoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stateless IPInfoModel implementation. Since no field is ever written, one instance can serve
 * several requests at once without their callbacks interfering.
 */
public class PInfoModel implements IPInfoModel {

    @Override
    public void getPInfo(OnBaseCallback<PInfoBean> onBaseCallback) {
        // A new Observer is made for every call. onSubscribe ignores the Disposable it is given,
        // so nothing in this class holds a handle to cancel the request once ApiRequest has
        // started it.
        ApiRequest.getPInfo(new Observer<PInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PInfoBean datebean) {
                // Only a code of exactly 200 counts as success. A reply with code 401, for
                // example, reaches the caller as onFailed(msg), and the rest of that PInfoBean is
                // not passed on.
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures arrive here instead of onNext.
                // Throwable.getMessage() can return null, so onFailed may receive a null string.
                onBaseCallback.onFailed(e.getMessage());
            }

            // Completion does nothing. If the stream completes without emitting a value, the
            // callback is never called at all, and the caller hears neither success nor failure.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the edited profile held in pInfoBean. The result is a plain DataResponse, so callers
     * only learn whether it succeeded and get its message.
     */
    @Override
    public void updatePInfo(OnBaseCallback<DataResponse> onBaseCallback, PInfoBean1 pInfoBean) {
        // Unlike the plain getters, the request body is the trailing argument to
        // ApiRequest.updatePInfo, placed after the Observer.
        ApiRequest.updatePInfo(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datebean) {
                // The same 200 test applies to the update. On success the caller gets the whole
                // DataResponse, including its msg.
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed update and a rejected update look the same to the caller: both arrive
                // as onFailed with a string.
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, pInfoBean);
    }

    @Override
    public void getMyCourse(OnBaseCallback<CourseBean> onBaseCallback, int page, int pageSize) {
        // page and pageSize reach ApiRequest.getMyCourse unchanged and in that order. Nothing here
        // checks their range, so zero or negative values go out as given.
        ApiRequest.getMyCourse(new Observer<CourseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CourseBean datebean) {
                // The CourseBean is forwarded only for code 200. The page contents are not
                // inspected, so an empty page still counts as success.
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
        }, page, pageSize);
    }

    @Override
    public void getMyPub(OnBaseCallback<MyPubBean> onBaseCallback, int page, int pageSize) {
        // Paged like getMyCourse: page first, then pageSize, both forwarded without checks.
        ApiRequest.getMyPub(new Observer<MyPubBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyPubBean datebean) {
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
        }, page, pageSize);
    }

    @Override
    public void getMyQuestion(OnBaseCallback<AdvisBean> onBaseCallback, int page, int pageSize) {
        // The reply type here is AdvisBean, and it is routed with the same 200 rule as every other
        // method.
        ApiRequest.getMyQuestion(new Observer<AdvisBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvisBean datebean) {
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
        }, page, pageSize);
    }

    @Override
    public void getMyActives(OnBaseCallback<MyActiveBean> onBaseCallback, int page, int pageSize) {
        // page and pageSize are passed straight through to ApiRequest.getMyActives.
        ApiRequest.getMyActives(new Observer<MyActiveBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyActiveBean datebean) {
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
        }, page, pageSize);
    }

    @Override
    public void getMyPoints(OnBaseCallback<PointBean> onBaseCallback) {
        // No arguments beyond the Observer. The result depends only on what ApiRequest sends for
        // this request.
        ApiRequest.getMyPoints(new Observer<PointBean>() {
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
        });
    }

    @Override
    public void getMyPointDel(OnBaseCallback<PointDelBean> onBaseCallback, int page, int pageSize) {
        // Paged the same way as the other list calls: page, then pageSize, with no validation.
        ApiRequest.getMyPointDel(new Observer<PointDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PointDelBean datebean) {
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
        }, page, pageSize);
    }


    @Override
    public void getSysMsg(OnBaseCallback<SysMsgBean> onBaseCallback, int page, int pageSize) {
        // page and pageSize are forwarded unchanged to ApiRequest.getSysMsg.
        ApiRequest.getSysMsg(new Observer<SysMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SysMsgBean datebean) {
                // The SysMsgBean is handed on whole when its code is 200; otherwise only its msg
                // reaches the caller.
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
        }, page, pageSize);
    }

    @Override
    public void getMyActiveDel(OnBaseCallback<MyActiveDelBean> onBaseCallback, int id) {
        // The single int id is the only request value and is passed as given. Its range is not
        // checked, so 0 or a negative id is sent too.
        ApiRequest.getMyActiveDel(new Observer<MyActiveDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyActiveDelBean datebean) {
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

}
