/*
 * Holds the parsed job-seeker home reply: a page of position summaries with the page count, banner
 * entries and an unread count. Unlike BossHomeEntity, its data block has no companyAuditState. Its
 * banner entries repeat BossHomeEntity's fields, and its position entries match JobSeacherEntity's
 * ListMapBean field for field, yet each is its own type.
 */
package com.lorleria.catering.activity.home.entity;

import java.util.List;

/**
 * Reply of JOBHOME: positions near the user, banner ads and the unread count.
 */
public class JobHomeEntity {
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
        private int totalPage;
        private List<ListMapBean> listMap;
        /**
         * Reads 0 when the key is missing, the same as having no unread messages.
         */
        private int unReadMessage;
        /**
         * Null when the reply has no banner list; check it before use.
         */
        private List<ListAdvertisBean> listAdvertis;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }

        public List<ListAdvertisBean> getListAdvertis() {
            return listAdvertis;
        }

        public static class ListAdvertisBean {
            private String type;
            /**
             * The IsSee fields are ints and read 0 when absent.
             */
            private int resumeIsSee;
            private String userId;
            private int positionIsSee;
            private String objId;
            private int joinIsSee;
            private String content;
            private String img;

            public String getType() {
                return type;
            }

            public int getResumeIsSee() {
                return resumeIsSee;
            }

            public String getUserId() {
                return userId;
            }

            public int getPositionIsSee() {
                return positionIsSee;
            }

            public String getObjId() {
                return objId;
            }

            public int getJoinIsSee() {
                return joinIsSee;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }
        }

        public static class ListMapBean {
            private String positionName;
            /**
             * distance, salaryScope and weal are kept as the strings sent, so any formatting or
             * unit is whatever the server wrote.
             */
            private String distance;
            private String salaryScope;
            private String positionView;
            private String companyName;
            private String weal;
            /**
             * id is a string, and HomeModel.getJobInfo takes a string id, so it can be passed on
             * without conversion.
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
