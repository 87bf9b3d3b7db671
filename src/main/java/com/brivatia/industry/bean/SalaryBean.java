/*
 * Maps the salary range options response; getData returns the list itself, not a copy.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 薪资范围选项
 */
public class SalaryBean extends DataResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One salary range in k.
     */
    public static class DataBean {
        private int id;
        /**
         * start and end bound one range, e.g. start 5 and end 10 for 5k to 10k, going by the class
         * comment; nothing here checks that start is below end.
         */
        private int start;
        private int end;

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
