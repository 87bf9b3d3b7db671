/*
 * List response for posts. data holds DataBean entries with an id, an image link, a position, a
 * company, a description, a pair of int start and end values, region names and a creation time,
 * all read-only through getters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 招聘/资源供应列表
 */
public class JobBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One recruitment / supply post.
     */
    public static class DataBean {
        private int id;
        private String url;
        private String position;
        private String company;
        private String describe;
        /**
         * start and end are plain ints with no unit stated here, and nothing checks that start is
         * not above end.
         */
        private int start;
        private int end;
        /**
         * The region is split into three Strings, so display code must join province, city and
         * area itself.
         */
        private String province;
        private String city;
        private String area;
        private String createTime;

        public int getId() {
            return id;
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
    }
}
