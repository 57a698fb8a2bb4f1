/*
 * Holds system parameters as key and value pairs in data, filled by name from the reply's JSON
 * keys.
 */
package com.lorleria.catering.activity.web.entity;

import java.util.List;

/**
 * Reply of GETSYSTEMCODE: system parameters (prices, phone, texts).
 */
public class SystemParmentEntity {
    private String resultState;
    private String msg;
    private List<DataBean> data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * BossMyFragment asks for the key "linkUs" and reads only the first entry's codeValue as
         * the service phone; an empty codeValue shows a toast instead.
         */
        private String codeValue;
        private String codeKey;
        private String id;

        public String getCodeValue() {
            return codeValue;
        }

        public String getCodeKey() {
            return codeKey;
        }

        public String getId() {
            return id;
        }
    }
}
