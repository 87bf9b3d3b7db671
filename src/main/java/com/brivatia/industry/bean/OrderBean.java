/*
 * Maps the order detail response: data holds one order's goods, amounts, payment mode, status and
 * shipping contact, all read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 订单详情
 */
public class OrderBean extends DataResponse {
    public DataBean data;

    /**
     * One order with its goods and shipping address.
     */
    public static class DataBean {
        private String name;
        private String orderNo;
        private String image;
        private int integral;
        /**
         * A String, so the amount keeps the decimal text as sent, e.g. "12.50", with no
         * floating-point rounding.
         */
        private String money;
        /** 1 积分 2 积分+RMB 3 RMB */
        private int mode;
        /** 0 已取消 1 待付款 2 待发货 3 已完成 5 待收货 */
        private int status;
        /**
         * addressName, phone and address together make up the shipping contact.
         */
        private String addressName;
        private String phone;
        private String address;
        private String createTime;

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getImage() {
            return image;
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

        /**
         * The documented codes skip 4, and any value outside the listed set has no label in the
         * field comment.
         */
        public int getStatus() {
            return status;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
