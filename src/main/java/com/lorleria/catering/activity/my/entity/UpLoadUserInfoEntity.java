package com.lorleria.catering.activity.my.entity;

/**
 * Reply of UPLOADUSERINFO (only resultState and msg are read).
 */
public class UpLoadUserInfoEntity {
    /**
     * There is no data field, so anything else in the reply is dropped on parse.
     */
    private String resultState;
    private String msg;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }
}
