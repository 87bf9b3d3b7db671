/*
 * Post detail response. data holds one DataBean with everything in the list entry plus the
 * poster's name and avatar, a phone, a wechat value and a comment count. DataBean is Serializable
 * so it can be passed to another screen as an extra; the outer class is not.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;

/**
 * 招聘/资源供应详情
 */
public class JobDelBean extends DataResponse {
    public DataBean data;

    /**
     * Passed to CommenListActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Any field added to this Serializable class must itself be serializable; the Strings and
         * ints here all are.
         */
        private int id;
        private String name;
        private String nameUrl;
        private String url;
        private String position;
        private String company;
        private String describe;
        /**
         * phone and wechat are plain Strings, and nothing here checks their format.
         */
        private String phone;
        private String wechat;
        private int start;
        private int end;
        private String province;
        private String city;
        private String area;
        private String createTime;
        /**
         * commentCount is a separate number and is not derived from any list in this class.
         */
        private int commentCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameUrl() {
            return nameUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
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

        public String getCreateTime() {
            return createTime;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
