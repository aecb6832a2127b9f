package com.cc.yymito.ui.bean;

import java.util.List;

/**
 * Answer of mito/list: the images of one album. A locked image has a blank url.
 */
public class MitoInfoListRsp extends ApiRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
