/*
 * Maps the points detail response: data lists records, each with type, point and time, all
 * Strings.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 积分明细
 */
public class PointDelBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One points record: type is the reason, point the amount.
     */
    public static class DataBean {
        private String type;
        /**
         * A String, so a signed value such as "-10" is kept as text and is never summed here.
         */
        private String point;
        private String createTime;

        public String getType() {
            return type;
        }

        public String getPoint() {
            return point;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
