/*
 * Holds the parsed answer of the latest-album request: the ApiRsp code and message plus albums
 * with id, name, cover URL, collect and comment counts and a collected flag. Its DataBean is the
 * album type that the hot, collected and per-genre answers extend, so a change to its fields
 * changes all four.
 */
package com.cc.yymito.ui.bean;

import java.util.List;

/**
 * album/new 的返回：最新相册列表
 */
public class AlbumListNewRsp extends ApiRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String urlCover;
        private int numCollect;
        private int numComment;
        /**
         * An int flag rather than a boolean, left at 0 when the key is missing; the hot-tab test
         * expects 1 for an album the logged-in user has collected.
         */
        private int isCollect;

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

        public String getUrlCover() {
            return urlCover;
        }

        public void setUrlCover(String urlCover) {
            this.urlCover = urlCover;
        }

        public int getNumCollect() {
            return numCollect;
        }

        public void setNumCollect(int numCollect) {
            this.numCollect = numCollect;
        }

        public int getNumComment() {
            return numComment;
        }

        public void setNumComment(int numComment) {
            this.numComment = numComment;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }
}
