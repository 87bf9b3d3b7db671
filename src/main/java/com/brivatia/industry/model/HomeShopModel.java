/*
 * Contract for the shop side: goods lists and details, goods categories, carousel images, shipping
 * addresses, orders and user points. Every method returns void and takes an OnBaseCallback typed
 * to the bean it delivers, so results come back only through that callback. Setting a default
 * address and deleting one both take AddressListBean.DataBean, while adding an address takes
 * AddressBean.DataBean instead. saveOrder stores order data from a SaveOrderData and answers with
 * an AppDataBean, and modifyOrderStatus, commented as paying an order, takes a SaveOrderBean.
 */
package com.brivatia.industry.model;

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

/**
 * getGoodsList and findOrderList both page with page and pageSize; findOrderList also takes an int
 * status, while the address lookups, getGoodsType, getImages and userPointsI take only the
 * callback.
 */
public interface HomeShopModel {
    /**
     * sortNum, page and pageSize choose ordering and paging; type and keyword narrow the goods list.
     */
    void getGoodsList(OnBaseCallback<GoodsBaen> onBaseCallback, String keyword, int sortNum, int type, int page, int pageSize);
    //收货地址列表
    void findUserAddress(OnBaseCallback<AddressListBean> onBaseCallback);
    //获取默认收货地址
    void getDefaultAddress(OnBaseCallback<AddressBean> onBaseCallback);
    //获取商品分类
    void getGoodsType(OnBaseCallback<GoodsTypeBean> onBaseCallback);
    //修改收货地址设为默认地址
    void DefaultAddress(OnBaseCallback<DataResponse> onBaseCallback,AddressListBean.DataBean dataBean);

    //删除收货地址
    void delUserAddress(OnBaseCallback<DataResponse> onBaseCallback, AddressListBean.DataBean dataBean);
    //获取轮播图片
    void getImages(OnBaseCallback<ImagesBean> onBaseCallback);
    //获得商品详情
    void getGoods(OnBaseCallback<GoodBean> onBaseCallback,int goodsId);
    //添加收货地址
    void addUserAddress(OnBaseCallback<DataResponse> onBaseCallback, AddressBean.DataBean dataBean);
    //保存订单数据
    void saveOrder(OnBaseCallback<AppDataBean> onBaseCallback, SaveOrderData saveOrderDataSave);
    //查看用户订单情况
    void findOrderList(OnBaseCallback<OrderLIstBean> onBaseCallback, int status, int page, int pageSize);
    //查看订单详情
    void getOrder(OnBaseCallback<OrderBean> onBaseCallback,int orderId);
    //支付订单
    void modifyOrderStatus(OnBaseCallback<DataResponse> onBaseCallback, SaveOrderBean saveOrderBean);
    //获取用户积分信息
    void userPointsI(OnBaseCallback<UserPointsIBean> onBaseCallback);
}
