/*
 * Holds one parsed reply: a result state and a message, plus a data block with one page of article
 * entries and the page count. The fields have no setters or constructors, so they can only be
 * filled by reflection, and callers read them through the getters alone.
 */
package com.lorleria.catering.activity.consult.entity;

import java.util.List;

/**
 * Reply of GETWENZHANGLIEBIAO: articles, paged.
 */
public class ConsultListEntity {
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
         * Stays null, not empty, when the reply has no listMap, so check it before iterating.
         */
        private List<ListMapBean> listMap;
        /**
         * This is an int, so a missing value reads as 0 rather than null.
         */
        private int totalPage;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListMapBean {
            private String id;
            private String title;
            private String imgRule;
            private String img;
            private String fileUrl;
            private String detail;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImgRule() {
                return imgRule;
            }

            public String getImg() {
                return img;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
