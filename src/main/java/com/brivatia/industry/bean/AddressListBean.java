/*
 * Holds a list of saved addresses under the public data field. Each nested DataBean can only be
 * read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表；DataBean 也用作删除/设默认地址的请求体
 */
public class AddressListBean extends DataResponse {
    /**
     * The list stays null unless something assigns it, so check it for null before iterating.
     */
    public List<DataBean> data;

    /**
     * One saved address; Serializable because the edit page receives it as an Intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Because DataBean implements Serializable, adding a field of a non-serializable type here
         * would make passing the object as an extra fail at runtime.
         */
        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        /** 1 = default address */
        private int defaultAddress;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getDefaultAddress() {
            return defaultAddress;
        }
    }
}
