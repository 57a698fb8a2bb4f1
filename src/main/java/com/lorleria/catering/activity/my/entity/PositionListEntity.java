/*
 * Holds a paged reply of the company's positions: a status pair and data with one page of rows and
 * totalPage, filled by name from the reply's JSON keys.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETZHIWEILIST: the company's own positions, paged.
 */
public class PositionListEntity {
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
        /**
         * totalPage is an int, so a missing key reads as 0.
         */
        private int totalPage;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListMapBean {
            private String positionName;
            private String salaryScope;
            private String positionView;
            private String id;
            /**
             * isSee and auditState are Strings here, unlike the int fields with the same names in
             * other replies, so compare them with equals, for example
             * "0".equals(row.getAuditState()), never with ==.
             */
            private String isSee;
            private String auditState;
            /**
             * updateTime and createTime are raw text; parse them before comparing or sorting by
             * time.
             */
            private String updateTime;
            private String createTime;
            /**
             * browse and payNum are Strings too, so parse them before any arithmetic.
             */
            private String browse;
            private String payNum;

            public String getPositionName() {
                return positionName;
            }

            public String getSalaryScope() {
                return salaryScope;
            }

            public String getPositionView() {
                return positionView;
            }

            public String getId() {
                return id;
            }

            public String getIsSee() {
                return isSee;
            }

            public String getAuditState() {
                return auditState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getBrowse() {
                return browse;
            }

            public String getPayNum() {
                return payNum;
            }
        }
    }
}
