/*
 * Response body for one video's details: data holds a single record with title, videoAddress,
 * details, teacher fields, counters and the pay flag. The record offers getters only, and the
 * outer class has no getter, so callers read the public data field directly.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 视频详情
 */
public class VideoDelBean extends DataResponse {
    /**
     * Null until filled, so reading any detail before the response arrives fails on this field.
     */
    public DataBean data;

    /**
     * The video.
     */
    public static class DataBean {
        private String title;
        private String videoAddress;
        private String details;
        private String teacher;
        private String teacherName;
        private int viewsNumber;
        /**
         * praise is kept as a String while viewsNumber, points, reception and comments are ints,
         * so it cannot be summed or compared as a number without parsing.
         */
        private String praise;
        private int points;
        /** 1 = bought */
        private int pay;
        private int reception;
        private int comments;

        public String getTitle() {
            return title;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public String getDetails() {
            return details;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getViewsNumber() {
            return viewsNumber;
        }

        public String getPraise() {
            return praise;
        }

        public int getPoints() {
            return points;
        }

        public int getPay() {
            return pay;
        }

        public int getReception() {
            return reception;
        }

        public int getComments() {
            return comments;
        }
    }
}
