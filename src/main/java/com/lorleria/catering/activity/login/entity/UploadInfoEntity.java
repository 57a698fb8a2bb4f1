package com.lorleria.catering.activity.login.entity;

/**
 * Plain write reply (only resultState and msg are read).
 */
public class UploadInfoEntity {
    /**
     * Either field is null when the reply lacks that key.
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
