/*
 * Read-only holder for a paged list reply: DataBean pairs one page of ListMapBean rows with the
 * int totalPage. ListMapBean is the only class in this file with a setter, setIsSee, so a row's
 * isSee can be changed in place after parsing while every other field stays as received.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETGUANGGAOLIST: the user's banner ads, paged.
 */
public class AdvertisingListEntity {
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
         * Has no default, so it stays null unless set; callers must test it before iterating.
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
            private String img;
            /**
             * type is a string, so comparisons against it are text comparisons, not numeric ones.
             */
            private String type;
            private String nickname;
            private String positionName;
            private String joinName;
            private String endTime;
            /**
             * The int flags in this row default to 0 when not set, the same as an explicit 0.
             */
            private int isSee;
            private int payState;
            private int auditState;
            private String id;
            private int resumeIsSee;
            private int positionIsSee;
            private int joinIsSee;

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getJoinName() {
                return joinName;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getIsSee() {
                return isSee;
            }

            public void setIsSee(int isSee) {
                this.isSee = isSee;
            }

            public int getPayState() {
                return payState;
            }

            public int getAuditState() {
                return auditState;
            }

            public String getId() {
                return id;
            }

            public int getResumeIsSee() {
                return resumeIsSee;
            }

            public int getPositionIsSee() {
                return positionIsSee;
            }

            public int getJoinIsSee() {
                return joinIsSee;
            }
        }
    }
}
