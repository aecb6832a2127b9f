/*
 * Holds the parsed answer of the monthly-purchase order request: the ApiRsp code and message plus
 * the fields WeChat Pay needs to start paying for the new order, and the order's out_trade_no.
 * Every value is kept as a String, the timestamp included, so each one passes through as text.
 */
package com.cc.yymito.ui.bean;

/**
 * Answer of purchase/month: the WeChat pay fields of a new order and its out_trade_no.
 */
public class WxPurchaseMonthRsp extends ApiRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        /**
         * Named packagestr because package is a Java keyword; the JSON key must also be packagestr
         * for fastjson to fill it.
         */
        private String packagestr;
        private String noncestr;
        private String timestamp;
        /**
         * Not verified anywhere in this class; it is only held for the pay request.
         */
        private String sign;
        /**
         * The underscore name gives the accessors getOut_trade_no and setOut_trade_no, which keeps
         * the JSON property name out_trade_no.
         */
        private String out_trade_no;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackagestr() {
            return packagestr;
        }

        public void setPackagestr(String packagestr) {
            this.packagestr = packagestr;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
