/*
 * Maps the my-orders list response: data holds one DataBean per order, with name, number, image,
 * price fields, payment mode and status.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 我的订单
 */
public class OrderLIstBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One order.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String orderNo;
        private String image;
        /**
         * Both price and money are Strings kept as sent; this class does not relate one to the
         * other.
         */
        private String price;
        private int integral;
        private String money;
        /** 1 积分 2 积分+RMB 3 RMB */
        private int mode;
        /**
         * No code list is given here; OrderBean's DataBean documents codes 0 to 5 for a field of
         * the same name.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMoney() {
            return money;
        }

        public int getMode() {
            return mode;
        }

        public int getStatus() {
            return status;
        }
    }
}
