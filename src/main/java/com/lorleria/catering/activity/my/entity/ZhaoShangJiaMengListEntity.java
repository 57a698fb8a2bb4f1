/*
 * Holds a paged reply of the user's franchise listings: a status pair and data with one page of
 * rows and totalPage, filled by name from the reply's JSON keys.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETZHAOSHANGLIST: the user's franchise listings, paged.
 */
public class ZhaoShangJiaMengListEntity {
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
         * Null when the key is absent and empty on a page with no rows.
         */
        private List<ListMapBean> listMap;
        private int totalPage;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListMapBean {
            private String imgs;
            private String joinName;
            private String money;
            private String id;
            /**
             * payState, auditState and isSee are Strings in these rows, while JiaMengInfoEntity's
             * CpBean holds the same names as ints, so compare them with equals here.
             */
            private String payState;
            private String auditState;
            private String isSee;
            private String endTime;

            public String getImgs() {
                return imgs;
            }

            public String getJoinName() {
                return joinName;
            }

            public String getMoney() {
                return money;
            }

            public String getId() {
                return id;
            }

            public String getPayState() {
                return payState;
            }

            public String getAuditState() {
                return auditState;
            }

            public String getIsSee() {
                return isSee;
            }

            /**
             * This is the only setter in the rows, so a caller can change one row's isSee after
             * parsing without reloading the page.
             */
            public void setIsSee(String isSee) {
                this.isSee = isSee;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
