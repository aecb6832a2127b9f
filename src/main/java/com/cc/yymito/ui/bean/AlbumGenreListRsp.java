/*
 * Holds the parsed answer of the genre-list request: the ApiRsp code and message plus a list of
 * genres, each with an id, name, logo and description.
 */
package com.cc.yymito.ui.bean;

import java.util.List;

/**
 * genre/list 的返回：相册类别列表
 */
public class AlbumGenreListRsp extends ApiRsp {

    /**
     * Stays null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * When fastjson fills this bean, each JSON key sets the property of the same name; a missing
     * key leaves an int at 0 and a String at null.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String logo;
        private String desc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
