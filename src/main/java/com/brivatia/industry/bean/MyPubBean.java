/*
 * Maps the my-posts response; data lists posts with id, type, url, text and modified time.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发布
 */
public class MyPubBean extends DataResponse {
    public List<DataBean> data;

    /**
     * Passed to the edit page as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String url;
        private String describes;
        private String modifiedTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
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
    }
}
