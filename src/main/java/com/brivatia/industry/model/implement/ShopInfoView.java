/*
 * Fourteen methods each build a one-shot Observer and pass it to the ApiRequest method of the same
 * name, followed by the caller's values in their declared order. The reply type differs per
 * method, for example AppDataBean for saveOrder and DataResponse for the address and status
 * changes, but the routing rule is the same everywhere. The instance holds no fields, so requests
 * do not affect one another and may be issued in any order. The only extra behaviour is in
 * findOrderList, which writes the error to the Android log before reporting failure.
 */
package com.brivatia.industry.model.implement;

import android.util.Log;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AddressBean;
import com.brivatia.industry.bean.AddressListBean;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.GoodBean;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.bean.GoodsTypeBean;
import com.brivatia.industry.bean.ImagesBean;
import com.brivatia.industry.bean.OrderBean;
import com.brivatia.industry.bean.OrderLIstBean;
import com.brivatia.industry.bean.SaveOrderBean;
import com.brivatia.industry.bean.SaveOrderData;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.model.HomeShopModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shop model covering goods, addresses, orders and points. On a reply, the callback gets onSuccess
 * for code 200 and onFailed otherwise; a transport or parse failure (onError) gets onFailed too.
 */
public class ShopInfoView implements HomeShopModel {
    /**
     * Loads the goods list. The keyword, sortNum, type, page and pageSize values are forwarded in
     * that order to ApiRequest.getGoodsList, so argument order must match that signature.
     */
    @Override
    public void getGoodsList(OnBaseCallback<GoodsBaen> onBaseCallback, String keyword, int sortNum, int type, int page, int pageSize) {
        // The Observer comes first and the five query values follow it. None of them is checked
        // here, so a null keyword or a zero pageSize is sent as given.
        ApiRequest.getGoodsList(new Observer<GoodsBaen>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GoodsBaen datebean) {
                // For code 200 the caller gets the whole GoodsBaen. An empty goods list is still a
                // success, because only the code is tested.
                if (datebean.code == 200) {
                    onBaseCallback.onSuccess(datebean);
                } else {
                    onBaseCallback.onFailed(datebean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may be null, so the caller's onFailed can receive null.
                onBaseCallback.onFailed(e.getMessage());
            }

            // onComplete is empty. If the stream ends without emitting, neither callback method
            // runs.
            @Override
            public void onComplete() {

            }
        }, keyword, sortNum, type, page, pageSize);
    }

    @Override
    public void getGoodsType(OnBaseCallback<GoodsTypeBean> onBaseCallback) {
        // Takes no request values. The same 200 rule decides the outcome for the GoodsTypeBean
        // reply.
        ApiRequest.getGoodsType(new Observer<GoodsTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GoodsTypeBean datebean) {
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
    public void getGoods(OnBaseCallback<GoodBean> onBaseCallback, int id) {
        // The int id is passed unchanged. An id with no matching item is reported however
        // ApiRequest's reply code says, not by any check here.
        ApiRequest.getGoods(new Observer<GoodBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GoodBean datebean) {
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
    public void getImages(OnBaseCallback<ImagesBean> onBaseCallback) {
        // No arguments besides the Observer, and the ImagesBean reply is routed by its code alone.
        ApiRequest.getImages(new Observer<ImagesBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ImagesBean datebean) {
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
    public void getDefaultAddress(OnBaseCallback<AddressBean> onBaseCallback) {
        // Takes no request values; the reply is an AddressBean.
        ApiRequest.getDefaultAddress(new Observer<AddressBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddressBean datenbean) {
                // A 200 reply is handed on whole as an AddressBean. Any other code passes only its
                // msg.
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void addUserAddress(OnBaseCallback<DataResponse> onBaseCallback, AddressBean.DataBean datebean) {
        // The AddressBean.DataBean passed in is the request body, but the reply is typed as a
        // DataResponse rather than an address bean.
        ApiRequest.addUserAddress(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void findUserAddress(OnBaseCallback<AddressListBean> onBaseCallback) {
        // The AddressListBean reply is forwarded for code 200 whether or not the list it holds is
        // empty.
        ApiRequest.findUserAddress(new Observer<AddressListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddressListBean datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void delUserAddress(OnBaseCallback<DataResponse> onBaseCallback, AddressListBean.DataBean datebean) {
        // Takes the same AddressListBean.DataBean type that DefaultAddress takes, so one object
        // type can drive either call.
        ApiRequest.delUserAddress(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datenbean) {
                // Success here means only that the reply code was 200.
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void saveOrder(OnBaseCallback<AppDataBean> onBaseCallback, SaveOrderData datebean) {
        // Sends a SaveOrderData and expects an AppDataBean back. The caller therefore receives
        // that type on success, not a DataResponse.
        ApiRequest.saveOrder(new Observer<AppDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppDataBean datenbean) {
                // The order reply follows the same rule: code 200 calls onSuccess, anything else
                // calls onFailed with msg.
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void userPointsI(OnBaseCallback<UserPointsIBean> onBaseCallback) {
        // No request values; the UserPointsIBean reply is routed by its code.
        ApiRequest.userPointsI(new Observer<UserPointsIBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserPointsIBean datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void findOrderList(OnBaseCallback<OrderLIstBean> onBaseCallback, int status, int page, int pageSize) {
        // The three ints are forwarded as status, page, pageSize, so argument order must match
        // ApiRequest.findOrderList.
        ApiRequest.findOrderList(new Observer<OrderLIstBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderLIstBean datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
                }
            }

            // Also logs the exception.
            @Override
            public void onError(Throwable e) {
                // e.toString() includes the exception class name as well as its message, so the
                // log line carries more detail than the message onFailed receives next.
                Log.e("11111111", e.toString());
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, status, page, pageSize);
    }

    @Override
    public void getOrder(OnBaseCallback<OrderBean> onBaseCallback, int id) {
        // The int id is sent as given, with no range check.
        ApiRequest.getOrder(new Observer<OrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderBean datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void modifyOrderStatus(OnBaseCallback<DataResponse> onBaseCallback, SaveOrderBean datebean) {
        // A SaveOrderBean is the request here, not the SaveOrderData used by saveOrder, and the
        // reply is a DataResponse.
        ApiRequest.modifyOrderStatus(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datenbean) {
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
    public void DefaultAddress(OnBaseCallback<DataResponse> onBaseCallback, AddressListBean.DataBean datebean) {
        // Uses the same reply handling as delUserAddress. The AddressListBean.DataBean is
        // forwarded unchanged to ApiRequest.DefaultAddress.
        ApiRequest.DefaultAddress(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse datenbean) {
                // Success here means only a 200 code. The DataResponse is passed on whole, while a
                // failure passes only its msg.
                if (datenbean.code == 200) {
                    onBaseCallback.onSuccess(datenbean);
                } else {
                    onBaseCallback.onFailed(datenbean.msg);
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
