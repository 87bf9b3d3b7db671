/*
 * Maps the login response: data holds the user's token and basic profile, and each value is
 * exposed through a getter.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

/**
 * 登录返回
 */
public class LoginSBean extends DataResponse {
    public DataBean data;

    /**
     * The logged-in user: token and profile basics.
     */
    public static class DataBean {
        /**
         * Nothing in this class stores the token beyond this object's lifetime.
         */
        private String token;
        private String userName;
        private String imageUrl;
        private String nickName;

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
