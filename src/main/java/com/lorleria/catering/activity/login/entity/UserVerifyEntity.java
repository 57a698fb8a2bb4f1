/*
 * Holds the parsed MSGCODE reply: resultState and msg at the top level, and the code string nested
 * under data, which a caller reads through getData().getCode().
 */
package com.lorleria.catering.activity.login.entity;

/**
 * Reply of the SMS code request (MSGCODE).
 */
public class UserVerifyEntity {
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
        private String code;

        public String getCode() {
            return code;
        }
    }
}
