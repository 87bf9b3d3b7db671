/*
 * Maps the live class list response: data lists classes, and getData hands out the list itself. In
 * each DataBean only pay has a setter; every other field is read-only.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 直播课堂列表
 */
public class RoomVideoBean extends DataResponse {
    public List<DataBean> data;

    /**
     * Returns the same list object, so a setPay call on one of its entries is seen by everyone
     * holding that list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One live class; pay is set to 1 locally after buying.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String desc;
        private String image;
        private String userName;
        private String typeName;
        private int count;
        private int points;
        /** 1 = paid */
        private int pay;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getUserName() {
            return userName;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getCount() {
            return count;
        }

        public int getPoints() {
            return points;
        }

        public int getPay() {
            return pay;
        }

        /**
         * The only setter, so it changes that entry in place; it must be called on the object the
         * list holds for the change to show there.
         */
        public void setPay(int pay) {
            this.pay = pay;
        }
    }
}
