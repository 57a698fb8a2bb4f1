/*
 * Read-only holder for a company reply: DataBean wraps one CompanyBean, reached as
 * getData().getCompany(), and either level may be null. CompanyBean holds fifteen fields, all of
 * them String. It has no constructor or setters, so every field stays null unless set by
 * reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETCOMPANYINFO.
 */
public class CompanyInfoEntity {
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
        private CompanyBean company;

        public CompanyBean getCompany() {
            return company;
        }

        public static class CompanyBean {
            private String id;
            /**
             * auditState is a String here, while AdvertisingInfoEntity, AdvertisingListEntity,
             * BossZhiWeiInfoEntity and GuangGaoStatusEntity declare it as int, so checks against
             * it must compare text, for example "1".equals(...) rather than == 1.
             */
            private String auditState;
            private String auditDescription;
            private String logo;
            private String businessImg;
            private String name;
            private String typeBusiness;
            private String size;
            /**
             * province, city and area are separate strings, and this class does not combine them.
             */
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * lat and lon are strings; numeric use needs parsing, which fails on null or empty
             * text.
             */
            private String lat;
            private String lon;
            private String intro;

            public String getId() {
                return id;
            }

            public String getAuditState() {
                return auditState;
            }

            public String getAuditDescription() {
                return auditDescription;
            }

            public String getLogo() {
                return logo;
            }

            public String getBusinessImg() {
                return businessImg;
            }

            public String getName() {
                return name;
            }

            public String getTypeBusiness() {
                return typeBusiness;
            }

            public String getSize() {
                return size;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
