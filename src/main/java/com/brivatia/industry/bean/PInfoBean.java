/*
 * Maps the personal info response: data holds one user profile with identity, contact, region,
 * work and live-room fields, all read through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 个人信息
 */
public class PInfoBean extends DataResponse {
    public DataBean data;

    /**
     * The user profile; every value is cached in SPUtils.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String imageUrl;
        /**
         * A String rather than an enum, so any value sent is kept.
         */
        private String sex;
        /**
         * A plain String, not parsed as a date here.
         */
        private String birthDate;
        private String phone;
        /**
         * province, city and area are three separate Strings, and nothing here checks that they
         * agree.
         */
        private String province;
        private String city;
        private String area;
        private String company;
        private String mail;
        private String position;
        private String roomMoney;
        /** 0 = no live room */
        private int room;
        /**
         * Kept as a String, with no format check.
         */
        private String huanxin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthDate() {
            return birthDate;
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

        public String getCompany() {
            return company;
        }

        public String getMail() {
            return mail;
        }

        public String getPosition() {
            return position;
        }

        public String getRoomMoney() {
            return roomMoney;
        }

        /**
         * Callers test against 0 for the no-room case; a value never set also reads 0, since that
         * is the int default.
         */
        public int getRoom() {
            return room;
        }

        public String getHuanxin() {
            return huanxin;
        }
    }
}
