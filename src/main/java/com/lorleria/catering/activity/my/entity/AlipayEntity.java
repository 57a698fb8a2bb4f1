package com.lorleria.catering.activity.my.entity;

/**
 * Pay reply (payWay alipay): payParams is the order string for Alipay.
 */
public class AlipayEntity {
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
         * Kept as one string exactly as received; nothing here splits or checks it.
         */
        private String payParams;

        public String getPayParams() {
            return payParams;
        }
    }
}
