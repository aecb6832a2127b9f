package com.cc.yymito.ui.bean;

import java.util.List;

/**
 * album/genre 的返回：某类别的相册列表
 */
public class AlbumListRsp extends ApiRsp {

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
