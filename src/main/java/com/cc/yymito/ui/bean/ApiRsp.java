package com.cc.yymito.ui.bean;

/**
 * The server's answer: code 1000 is success, msg says why otherwise.
 */
public class ApiRsp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
