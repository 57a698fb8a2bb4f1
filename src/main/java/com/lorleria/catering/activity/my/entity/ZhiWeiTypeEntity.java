/*
 * Holds the position-type tree for a picker: data is the list of root nodes, and each node's
 * childrens holds more nodes of the same type.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETZHIWEITYPELIST: the position-type tree.
 */
public class ZhiWeiTypeEntity {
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
        private String name;
        /**
         * Null on a leaf when the key is absent. Unlike JobPositionListEntity's nodes, these carry
         * no id, so a choice can only be told apart by its name or its place.
         */
        private List<DataBean> childrens;

        public String getName() {
            return name;
        }

        public List<DataBean> getChildrens() {
            return childrens;
        }

        /** The text the position-type picker (AddPositionActivity) shows for this item. */
        public String getPickerViewText() {
            return name;
        }
    }
}
