package com.lorleria.catering.activity.my.entity;

/**
 * Reply of UPLOADFILE: data is the comma-wrapped list of stored paths.
 */
public class UpLoadFileEntity {
    private String resultState;
    private String msg;
    /**
     * Split on commas and drop the empty ends: ",a.jpg,b.jpg," gives two paths.
     */
    private String data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
