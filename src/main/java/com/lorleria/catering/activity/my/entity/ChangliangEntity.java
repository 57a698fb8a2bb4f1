/*
 * Read-only holder for a list reply whose DataBean holds only listMap, with each row carrying a
 * single name; listMap stays null unless set, so callers must check it before iterating.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETCHNAGLIANG: a list of named constants.
 */
public class ChangliangEntity {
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
        private List<ListMapBean> listMap;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public static class ListMapBean {
            /**
             * name is the only per-row value; rows carry no id or code.
             */
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
