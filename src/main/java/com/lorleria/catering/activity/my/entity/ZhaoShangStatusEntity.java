/*
 * Holds a franchise status reply: data carries endTime as text and auditState and payState as
 * ints, each 0 when its key is absent, which cannot be told apart from a sent 0.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETZHAOSHANGSTATUS.
 */
public class ZhaoShangStatusEntity {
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
        private String endTime;
        private int auditState;
        private int payState;

        public String getEndTime() {
            return endTime;
        }

        public int getAuditState() {
            return auditState;
        }

        public int getPayState() {
            return payState;
        }
    }
}
