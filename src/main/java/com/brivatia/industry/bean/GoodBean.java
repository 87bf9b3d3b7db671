/*
 * Product detail response. The whole object, including data, is Serializable, so it can be handed
 * to another screen intact. DataBean gives the price and money as Strings, the point cost as an
 * int, a payment mode, and the postage settings as doubles.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;

/**
 * 商品详情；整个对象作为 Serializable extra 传给下单页
 */
public class GoodBean extends DataResponse implements Serializable {
    public DataBean data;

    /**
     * The product.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /** comma-separated image urls */
        private String image;
        private String price;
        private int integral;
        private String money;
        /** 1 积分 2 积分+RMB 3 RMB */
        private int mode;
        /** 0 = postage charged, 1 = free postage, other = free above that amount */
        private double freeAdmission;
        /**
         * Read postage together with freeAdmission. With freeAdmission 0 this postage is charged,
         * with 1 it is not, and with a value such as 99 the rule above waives it once the amount
         * goes above 99.
         */
        private double postage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public double getFreeAdmission() {
            return freeAdmission;
        }

        public double getPostage() {
            return postage;
        }
    }
}
