/*
 * Maps the user points response: data holds one int balance, which reads 0 if never set.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 用户积分
 */
public class UserPointsIBean extends DataResponse {
    public DataBean data;

    /**
     * The points balance.
     */
    public static class DataBean {
        private int point;

        public int getPoint() {
            return point;
        }
    }
}
