package com.cc.yymito.event.message;

/**
 * WeChat's pay result: 0 paid, otherwise failed or cancelled.
 */
public class MessageWxPay {
    private int resultCode;

    public MessageWxPay(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
