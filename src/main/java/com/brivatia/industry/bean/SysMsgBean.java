/*
 * Maps the system message response: data lists messages, each with id, title, text, text type,
 * read state and time.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 系统消息
 */
public class SysMsgBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One message; state 0 = unread.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String textMsg;
        private int textType;
        /** 0 = unread */
        private int state;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTextMsg() {
            return textMsg;
        }

        public int getTextType() {
            return textType;
        }

        /**
         * A value of 0, including the int default when nothing was set, counts as unread.
         */
        public int getState() {
            return state;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
