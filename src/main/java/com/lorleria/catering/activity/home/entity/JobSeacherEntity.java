/*
 * Holds one parsed page of keyword-searched positions with the total page count. Its ListMapBean
 * carries the same seven fields as JobHomeEntity's position entries, but the two are unrelated
 * types, so neither can be passed where the other is expected.
 */
package com.lorleria.catering.activity.home.entity;

import java.util.List;

/**
 * Reply of SHOUSUOZHIWEI: positions found by keyword, paged.
 */
public class JobSeacherEntity {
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
         * Null when the reply has no listMap; check it before iterating.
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
            /**
             * distance is kept as a string, so sorting by it needs parsing first; as text, "12"
             * sorts before "3".
             */
            private String distance;
            private String salaryScope;
            private String positionView;
            private String companyName;
            private String weal;
            /**
             * id is a string, the form that HomeModel.getJobInfo takes.
             */
            private String id;

            public String getPositionName() {
                return positionName;
            }

            public String getDistance() {
                return distance;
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

            public String getId() {
                return id;
            }
        }
    }
}
