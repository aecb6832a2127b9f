package com.cc.yymito.ui.bean;

import java.util.List;

/**
 * album/collected 的返回：已收藏的相册列表
 */
public class AlbumListCollectRsp extends ApiRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The same album fields as the latest list's.
     */
    public static class DataBean extends AlbumListNewRsp.DataBean {
    }
}
