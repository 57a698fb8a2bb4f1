/*
 * Read-only holder for a status reply whose DataBean holds endTime with the ints payState and
 * auditState; with no setters, the ints read 0 and endTime reads null unless set by reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETGUANGGAOSTATUS.
 */
public class GuangGaoStatusEntity {
    private String resultState;
    private String msg;
    private DataBean data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * endTime is text and needs parsing before any date comparison.
         */
        private String endTime;
        private int payState;
        private int auditState;

        public String getEndTime() {
            return endTime;
        }

        public int getPayState() {
            return payState;
        }

        public int getAuditState() {
            return auditState;
        }
    }
}
