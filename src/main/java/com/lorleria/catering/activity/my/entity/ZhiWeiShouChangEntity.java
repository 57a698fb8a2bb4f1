/*
 * Holds a paged reply of collected positions: a status pair and data with one page of rows and
 * totalPage, filled by name from the reply's JSON keys.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of ZHIWEISHOUCANGLIST: collected positions, paged.
 */
public class ZhiWeiShouChangEntity {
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
            private String positionName;
            private String salaryScope;
            private String positionView;
            private String companyName;
            /**
             * weal arrives as one String rather than as a list.
             */
            private String weal;
            /**
             * isSee is an int here, while PositionListEntity keeps the same name as a String; a
             * missing key reads as 0.
             */
            private int isSee;
            /**
             * objId is the only id in the row; there is no separate id field like the one in
             * PositionListEntity's rows.
             */
            private String objId;

            public String getPositionName() {
                return positionName;
            }

            public String getSalaryScope() {
                return salaryScope;
            }

            public String getPositionView() {
                return positionView;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getWeal() {
                return weal;
            }

            public int getIsSee() {
                return isSee;
            }

            public String getObjId() {
                return objId;
            }
        }
    }
}
