/*
 * Holds the parsed answer of the app-version request: the ApiRsp code and message plus one object
 * with the newest version's numeric code, display name, download URL and text.
 */
package com.cc.yymito.ui.bean;

/**
 * conf/appVersion: the newest app version.
 */
public class ConfAppVersionRsp extends ApiRsp {

    /**
     * Null when the answer carries no data object, so check it before reading the version fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Left at 0 when the answer lacks this key.
         */
        private int versionCode;
        private String versionName;
        private String downloadUrl;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
