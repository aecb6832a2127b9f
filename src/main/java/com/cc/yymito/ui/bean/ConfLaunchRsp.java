/*
 * Holds the parsed answer of the launch request: the ApiRsp code and message plus a data object
 * with a single image URL.
 */
package com.cc.yymito.ui.bean;

/**
 * conf/launch: the launch screen image.
 */
public class ConfLaunchRsp extends ApiRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
