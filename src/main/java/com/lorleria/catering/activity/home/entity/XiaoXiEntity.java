/*
 * Holds one parsed page of messages, each just a creation time and a content string, together with
 * the total page count.
 */
package com.lorleria.catering.activity.home.entity;

import java.util.List;

/**
 * Reply of XIAOXILIST: the user's messages, paged.
 */
public class XiaoXiEntity {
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
        /**
         * HomeModel.getXiaoXiList requests 10 messages a page, so if the server honors that size,
         * a totalPage of 3 means at most 30 messages. It reads 0 when the key is absent.
         */
        private int totalPage;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListMapBean {
            private String createTime;
            private String content;

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
