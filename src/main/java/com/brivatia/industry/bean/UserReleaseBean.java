/*
 * Maps the recruitment posts response: data lists posts, each with id, url, text and modified time
 * plus a nested RecruitmentListVoBean that holds the job's position, company, start and end
 * bounds, and region. getData returns the list itself, and each post reaches its job fields
 * through getRecruitmentListVo.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 我的发布（招聘）
 */
public class UserReleaseBean extends DataResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One release.
     */
    public static class DataBean {
        private int id;
        private String url;
        private String describes;
        private String modifiedTime;
        /**
         * A nested object that is null when never set, so check it before reading its fields.
         */
        private RecruitmentListVoBean recruitmentListVo;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getDescribes() {
            return describes;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public RecruitmentListVoBean getRecruitmentListVo() {
            return recruitmentListVo;
        }

        /**
         * The recruitment this release belongs to.
         */
        public static class RecruitmentListVoBean {
            private String position;
            private String company;
            /**
             * start and end are ints, like the fields of the same names in SalaryBean's DataBean;
             * nothing here checks their order.
             */
            private int start;
            private int end;
            private String province;
            private String city;
            private String area;

            public String getPosition() {
                return position;
            }

            public String getCompany() {
                return company;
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
        }
    }
}
