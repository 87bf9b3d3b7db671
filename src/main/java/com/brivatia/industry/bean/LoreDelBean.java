/*
 * Maps the file detail response: data holds one file's listing fields plus its download url,
 * picture list, byte size, suffix and whether this user has paid. There are getters only, so the
 * values come from the response.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 资料详情
 */
public class LoreDelBean extends DataResponse {
    public DataBean data;

    /**
     * One downloadable file; size is a long so that byte counts past the int limit fit, e.g.
     * 3,000,000,000 bytes would overflow an int, whose maximum is 2,147,483,647.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String describe;
        private String createTime;
        private int watchNumber;
        /** 0 = free */
        private int points;
        /** the file */
        private String url;
        /** pictures, comma separated */
        private String pic;
        /** bytes */
        private long size;
        /**
         * The extension, kept as sent and stored apart from url.
         */
        private String suffix;
        /** 1 = this user has downloaded (paid for) it */
        private int pay;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getWatchNumber() {
            return watchNumber;
        }

        public int getPoints() {
            return points;
        }

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }

        public long getSize() {
            return size;
        }

        public String getSuffix() {
            return suffix;
        }

        /**
         * Compare with 1 for the downloaded state; 0 is also the int default when no value was
         * set.
         */
        public int getPay() {
            return pay;
        }
    }
}
