/*
 * Holds the parsed answer of the monthly-membership request: the ApiRsp code and message plus the
 * member status and the membership's end time.
 */
package com.cc.yymito.ui.bean;

/**
 * Answer of purchase/monthInfo: memberStatus 1 is a member, valid until memberEndTime.
 */
public class UserPurchaseMonthInfoRsp extends ApiRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int code, left at 0 when the key is missing, which is not the member value 1.
         */
        private int memberStatus;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String memberEndTime;

        public int getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(int memberStatus) {
            this.memberStatus = memberStatus;
        }

        public String getMemberEndTime() {
            return memberEndTime;
        }

        public void setMemberEndTime(String memberEndTime) {
            this.memberEndTime = memberEndTime;
        }
    }
}
