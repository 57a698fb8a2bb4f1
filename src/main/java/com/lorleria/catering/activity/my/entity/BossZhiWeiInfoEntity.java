/*
 * Read-only holder for a position reply: DataBean wraps one CpBean, reached as getData().getCp(),
 * and either level may be null. CpBean carries the position fields together with auditState,
 * auditDescription and the isSee flag. It has no constructor or setters, so the private fields
 * keep Java defaults (null for strings, 0 for ints) unless set by reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of BOSSGETZHIWEIINFO, read for editing a position.
 */
public class BossZhiWeiInfoEntity {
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
        private CpBean cp;

        public CpBean getCp() {
            return cp;
        }

        public static class CpBean {
            private String description;
            /**
             * Coordinates are strings; turning them into numbers needs parsing, which fails on
             * null or empty values.
             */
            private String lat;
            private String lon;
            private String address;
            private String province;
            private String city;
            private String area;
            /**
             * auditState and isSee are the only ints here; an absent value reads as 0, the same as
             * an explicit 0.
             */
            private int auditState;
            private int isSee;
            private String auditDescription;
            private String name;
            private String positionView;
            private String linkPhone;
            private String salaryScope;
            /**
             * personNumber and salaryScope are strings, so a count or range comes through as text
             * and is not checked here.
             */
            private String personNumber;
            private String expRequire;
            private String education;
            /**
             * weal is a single string field, not a list.
             */
            private String weal;

            public String getDescription() {
                return description;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getAddress() {
                return address;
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

            public int getAuditState() {
                return auditState;
            }

            public int getIsSee() {
                return isSee;
            }

            public String getAuditDescription() {
                return auditDescription;
            }

            public String getName() {
                return name;
            }

            public String getPositionView() {
                return positionView;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public String getSalaryScope() {
                return salaryScope;
            }

            public String getPersonNumber() {
                return personNumber;
            }

            public String getExpRequire() {
                return expRequire;
            }

            public String getEducation() {
                return education;
            }

            public String getWeal() {
                return weal;
            }
        }
    }
}
