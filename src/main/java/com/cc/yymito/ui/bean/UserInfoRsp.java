/*
 * Holds the parsed answer of the login and user-info requests: the ApiRsp code and message plus
 * the user's name, avatar image URL and access token.
 */
package com.cc.yymito.ui.bean;

/**
 * Answer of user/loginByWx and user/info: the user's name, avatar and access token.
 */
public class UserInfoRsp extends ApiRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String userImg;
        /**
         * Null when the answer lacks it; HttpUtil.get sends an accessToken parameter only when the
         * stored token is non-blank.
         */
        private String accessToken;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
