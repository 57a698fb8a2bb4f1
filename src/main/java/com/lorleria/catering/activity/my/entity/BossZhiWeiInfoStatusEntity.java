/*
 * Read-only holder for a position-with-company reply: DataBean gives a CpBean and a CompanyBean
 * side by side, and either may be null. Every field of this CpBean also appears in
 * BossZhiWeiInfoEntity.CpBean, which adds lat, lon, linkPhone, auditState, isSee and
 * auditDescription. Every CompanyBean field also appears in CompanyInfoEntity.CompanyBean. There
 * is no constructor and there are no setters, so fields stay null unless set by reflection.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of BOSSGETZHIWEIINFO, read for showing a position with its company.
 */
public class BossZhiWeiInfoStatusEntity {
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
        /**
         * company sits beside cp, not inside it, so a null company does not hide the position
         * data.
         */
        private CompanyBean company;

        public CpBean getCp() {
            return cp;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public static class CpBean {
            /**
             * Every field in this CpBean is a String, so no value here defaults to 0; unset ones
             * are null.
             */
            private String positionView;
            private String name;
            private String expRequire;
            private String education;
            private String personNumber;
            private String salaryScope;
            private String province;
            private String city;
            private String area;
            private String address;
            private String weal;
            /**
             * description is plain text, and this class applies no length limit to it.
             */
            private String description;

            public String getPositionView() {
                return positionView;
            }

            public String getName() {
                return name;
            }

            public String getExpRequire() {
                return expRequire;
            }

            public String getEducation() {
                return education;
            }

            public String getPersonNumber() {
                return personNumber;
            }

            public String getSalaryScope() {
                return salaryScope;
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

            public String getWeal() {
                return weal;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class CompanyBean {
            private String logo;
            private String name;
            /**
             * size and typeBusiness are strings; no mapping of them to labels or numbers is done
             * here.
             */
            private String size;
            private String typeBusiness;
            private String intro;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getSize() {
                return size;
            }

            public String getTypeBusiness() {
                return typeBusiness;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
