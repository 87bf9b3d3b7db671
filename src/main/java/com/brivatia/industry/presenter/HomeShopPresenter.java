/*
 * Drives the shop screens: goods lists and details, images, user addresses, orders and points, all
 * through one HomeShopModel and one HomeShopInfoView. Each method passes an anonymous callback
 * plus its request values to the model. On success the bean's code field is compared with 200 and
 * only a match is forwarded, while every onFailed forwards its error to OnFailed. Successful
 * results are spread over three view methods, OnSuccess, OnGoodsTypeSuccess and OnImageseSuccess,
 * so each of them receives several different bean types.
 */
package com.brivatia.industry.presenter;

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
import com.brivatia.industry.model.implement.ShopInfoView;
import com.brivatia.industry.view.HomeShopInfoView;

public class HomeShopPresenter {
    /**
     * The single receiver for all fourteen requests; it is set once in the constructor.
     */
    private HomeShopInfoView infoView;
    private HomeShopModel shopModel;
    public HomeShopPresenter(HomeShopInfoView homeShopInfoView) {
        infoView = homeShopInfoView;
        // The HomeShopModel here is an instance of the class ShopInfoView from the model
        // implementation package.
        shopModel = new ShopInfoView();
    }
    //获取商品列表
    public void getGoodsList(String keyword,int sortNum,int type,int page,int size){
        shopModel.getGoodsList(new OnBaseCallback<GoodsBaen>() {
            @Override
            public void onSuccess(GoodsBaen data) {
                // With code 200 the GoodsBaen goes to OnSuccess; with any other code, say 401,
                // neither OnSuccess nor OnFailed runs, so the view gets no call at all for that
                // request.
                if (data.code == 200){
                    infoView.OnSuccess(data);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },keyword, sortNum,type,page,size);
    }


    //获取商品列表分类
    public void getGoodsType(){
        shopModel.getGoodsType(new OnBaseCallback<GoodsTypeBean>() {
            @Override
            public void onSuccess(GoodsTypeBean data) {
                // The categories go to OnGoodsTypeSuccess, the same method that also receives the
                // address, order and default-address write replies.
                if (data.code == 200){
                    infoView.OnGoodsTypeSuccess(data);
                }

            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        });

    }

    public void getGoods(int id){
        shopModel.getGoods(new OnBaseCallback<GoodBean>() {
            @Override
            public void onSuccess(GoodBean data) {
                if (data.code == 200){
                    // A single good's details share OnSuccess with the goods list, so both
                    // GoodsBaen and GoodBean arrive there.
                    infoView.OnSuccess(data);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },id);
    }


    public void getImages(){
        shopModel.getImages(new OnBaseCallback<ImagesBean>() {
            @Override
            public void onSuccess(ImagesBean data) {
                if (data.code == 200){
                    // Images go to OnImageseSuccess, which also receives address deletions and the
                    // points reply.
                    infoView.OnImageseSuccess(data);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        });
    }

    public void getDefaultAddress(){
        shopModel.getDefaultAddress(new OnBaseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                // Reading the code field needs a non-null bean from the model; a null one would
                // throw a NullPointerException here.
                if (data.code == 200){
                    infoView.OnSuccess(data);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        });
    }

    /**
     * The address body is AddressBean.DataBean, the type nested in the AddressBean that
     * getDefaultAddress returns.
     */
    public void addUserAddress(AddressBean.DataBean bean){
        shopModel.addUserAddress(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                // This write reply is a DataResponse and is reported through OnGoodsTypeSuccess,
                // not OnSuccess.
                if (baseBean.code == 200){
                    infoView.OnGoodsTypeSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },bean);
    }

    public void findUserAddress(){
        shopModel.findUserAddress(new OnBaseCallback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean baseBean) {
                if (baseBean.code == 200){
                    infoView.OnSuccess(baseBean);
                }

            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        });
    }


    /**
     * Deletion takes an AddressListBean.DataBean, the type nested in the AddressListBean that
     * findUserAddress delivers, rather than a bare id.
     */
    public void delUserAddress(AddressListBean.DataBean bean){
        shopModel.delUserAddress(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                if (baseBean.code == 200){
                    infoView.OnImageseSuccess(baseBean);
                }

            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },bean);
    }

    /**
     * Submits a SaveOrderData and reports the AppDataBean reply through OnGoodsTypeSuccess when
     * its code is 200.
     */
    public void saveOrder(SaveOrderData data){
        shopModel.saveOrder(new OnBaseCallback<AppDataBean>() {
            @Override
            public void onSuccess(AppDataBean appDataBean) {
                if (appDataBean.code == 200){
                    infoView.OnGoodsTypeSuccess(appDataBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },data);
    }

    public void userPointsI(){
        // Takes no arguments; the points reply goes to OnImageseSuccess.
        shopModel.userPointsI(new OnBaseCallback<UserPointsIBean>() {
            @Override
            public void onSuccess(UserPointsIBean baseBean) {
                if (baseBean.code == 200){
                    infoView.OnImageseSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        });

    }

    /**
     * status, page and size are forwarded unchanged; the order list reply shares OnSuccess with
     * the goods and address reads.
     */
    public void findOrderList(int status,int page,int size){
        shopModel.findOrderList(new OnBaseCallback<OrderLIstBean>() {
            @Override
            public void onSuccess(OrderLIstBean baseBean) {
                if (baseBean.code == 200){
                    infoView.OnSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },status,page,size);

    }

    /**
     * One order's details reach OnSuccess, the same as the order list.
     */
    public void getOrder(int id){
        shopModel.getOrder(new OnBaseCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean baseBean) {
                if (baseBean.code == 200){
                    infoView.OnSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },id);
    }

    /**
     * Status changes are sent as a SaveOrderBean, a different type from the SaveOrderData used by
     * saveOrder, and their DataResponse goes to OnGoodsTypeSuccess.
     */
    public void modifyOrderStatus(SaveOrderBean bean){
        shopModel.modifyOrderStatus(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                if (baseBean.code == 200){
                    infoView.OnGoodsTypeSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },bean);
    }

    /**
     * Sends an address entry to the model's DefaultAddress and gets back only a DataResponse,
     * unlike getDefaultAddress, which reads an AddressBean.
     */
    public void DefaultAddress(AddressListBean.DataBean bean){
        shopModel.DefaultAddress(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                if (baseBean.code == 200){
                    infoView.OnGoodsTypeSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(String error) {
                infoView.OnFailed(error);
            }
        },bean);
    }


}
