/*
 * Read-only holder for a reply in which resultState and msg sit beside a DataBean that wraps one
 * AdvertisBean. Callers reach it through getData().getAdvertis() and must allow for null at each
 * step. There is no constructor and there are no setters, so fields keep Java defaults unless set
 * by reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETGUANGGAOINFO: one banner ad.
 */
public class AdvertisingInfoEntity {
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
        private AdvertisBean advertis;

        public AdvertisBean getAdvertis() {
            return advertis;
        }

        public static class AdvertisBean {
            /**
             * isSee and auditState are ints, so an absent value reads as 0, not null.
             */
            private int isSee;
            private int auditState;
            private String objId;
            private String type;
            /**
             * endTime is kept as a string; any date math needs parsing first.
             */
            private String endTime;
            private String auditDescription;
            private String img;

            public int getIsSee() {
                return isSee;
            }

            public int getAuditState() {
                return auditState;
            }

            public String getObjId() {
                return objId;
            }

            public String getType() {
                return type;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getAuditDescription() {
                return auditDescription;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
