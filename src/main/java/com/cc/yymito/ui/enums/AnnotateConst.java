/*
 * Integer codes for fetch modes: initial load, reload, and load-more.
 */
package com.cc.yymito.ui.enums;

public class AnnotateConst {

    public static final int FETCH_INIT = 0;     //页面初始化数据加载
    public static final int FETCH_RELOAD = 1;   //重新加载
    public static final int FETCH_LOAD_MORE = 2;    //上拉加载


}
