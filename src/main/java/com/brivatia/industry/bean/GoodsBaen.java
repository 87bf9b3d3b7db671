/*
 * Product list response. The public data field holds DataBean entries with an id, name, image,
 * price, point cost, money, payment mode, sku and sales counts. Unlike GoodBean, every field here
 * has both a getter and a setter, and the class is not Serializable.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsBaen extends DataResponse {
    public List<DataBean> data;

    /**
     * One product; also parsed with fastjson, hence the setters.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String image;
        /**
         * price and money are Strings while integral is an int, so any total that mixes them needs
         * a parse first.
         */
        private String price;
        private int integral;
        private String money;
        /** 1 积分 2 积分+RMB 3 RMB */
        private int mode;
        /**
         * sku and sales are plain int counts, and nothing here keeps them non-negative.
         */
        private int sku;
        private int sales;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getSku() {
            return sku;
        }

        public void setSku(int sku) {
            this.sku = sku;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
    }
}
