/*
 * Carries one saved delivery address. The response wraps it in the public data field, and the
 * nested DataBean holds the id, the contact details, the region and the street fields. Most
 * DataBean fields have both a getter and a setter, so a client can fill the same object before
 * sending it. The defaultAddress flag can only be written, not read back.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 默认收货地址；DataBean 也用作新增地址的请求体
 */
public class AddressBean extends DataResponse {
    /**
     * This field stays null until something assigns it, and callers read it directly rather than
     * through a getter.
     */
    public DataBean data;

    /**
     * The address; also the request body for adding or updating an address (id set = update).
     */
    public static class DataBean {
        /**
         * The id stays at zero unless setId is called, so a freshly built body carries id 0.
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

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Only a setter exists, so the flag can be written into an outgoing body but cannot be
         * read back from this class.
         */
        public void setDefaultAddress(int defaultAddress) {
            this.defaultAddress = defaultAddress;
        }
    }
}
