/*
 * Holds a result state, a message and a data block whose single string carries the article types;
 * splitting that string into separate types is left to the caller.
 */
package com.lorleria.catering.activity.consult.entity;

/**
 * Reply of GETARITCWENZHANG: the article types as a comma list.
 */
public class ConsultTypeEntity {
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
        private String types;

        public String getTypes() {
            return types;
        }
    }
}
