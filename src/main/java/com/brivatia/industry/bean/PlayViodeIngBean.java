/*
 * Maps the live rooms response: data lists rooms, each a Serializable DataBean with ids, names,
 * title, snapshot, rtmp address, price, count and payment flag.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 正在直播的房间
 */
public class PlayViodeIngBean extends DataResponse {
    public List<DataBean> data;

    /**
     * Returns the list itself, not a copy, so any change the caller makes to it changes this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One live room; passed to the pay / live pages as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int userId;
        private String name;
        private String userName;
        private String playTitle;
        private String snapshot;
        /**
         * Holds the address as a plain String, with no format check.
         */
        private String rtmp;
        /**
         * price is a String while pay is an int flag; the class keeps them separate and checks
         * neither.
         */
        private String price;
        private int count;
        /** 1 = paid */
        private int pay;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public String getSnapshot() {
            return snapshot;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public int getPay() {
            return pay;
        }
    }
}
