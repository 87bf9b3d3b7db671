/*
 * Response for IActiveModel.applyActivity: the public data field holds a nested DataBean, whose
 * admissionCode string is the single value it carries.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 获取报名编号
 */
public class CodeBean extends DataResponse {

    /**
     * Null until filled in; callers read the code through data.getAdmissionCode().
     */
    public DataBean data;

    public static class DataBean {
        /**
         * admissionCode : AC20200514001
         */

        private String admissionCode;

        public String getAdmissionCode() {
            return admissionCode;
        }

        public void setAdmissionCode(String admissionCode) {
            this.admissionCode = admissionCode;
        }
    }
}
