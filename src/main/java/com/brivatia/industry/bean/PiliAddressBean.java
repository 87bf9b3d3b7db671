/*
 * Maps the stream address response: data holds the room id, user and play names, image url and the
 * stream url.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.io.Serializable;

/**
 * 直播推流地址（MyLiveActivity 取得）；DataBean 作为 Serializable extra 传给 MyLiveDetailsActivity
 */
public class PiliAddressBean extends DataResponse {
    public DataBean data;

    /**
     * Passed to MyLiveDetailsActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int roomId;
        private String userName;
        private String playName;
        private String imageUrl;
        /**
         * No field here is transient, so url travels with the object when it is serialized, like
         * every other field.
         */
        private String url;

        public int getRoomId() {
            return roomId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPlayName() {
            return playName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
