/*
 * Holds a parsed save reply as a status string, a message and a DataBean wrapping one id; it has
 * no constructor or setters, so its private fields stay null unless set by reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of ADDZHAOSHANG / ADDGUANGGAO: the id of the saved record.
 */
public class AddZhaoShangEntity {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}
