/*
 * Holds the parsed reply for one position: a data block with a position part and a company part,
 * each a flat set of string getters. Every field, including coordinates, counts and times, is a
 * string, so whoever reads a number must parse it, and that parse may fail. Either part is null
 * when the reply omits it.
 */
package com.lorleria.catering.activity.home.entity;

/**
 * Reply of ZHIWEIXIANG: one position with its company.
 */
public class JobInfoEntity {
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
         * Null when the reply has no position object, so getData().getPosition() needs a check
         * before its getters are used.
         */
        private PositionBean position;
        private CompanyBean company;

        public PositionBean getPosition() {
            return position;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public static class PositionBean {
            /**
             * lat and lon are strings, so a caller that needs numbers must parse them. For
             * example, Double.parseDouble("31.2") gives 31.2, while a null or empty value throws
             * instead.
             */
            private String lat;
            private String lon;
            private String address;
            /**
             * id is the position id as a string, the same form that HomeModel.getJobInfo and
             * shouchang take as arguments.
             */
            private String id;
            private String linkPhone;
            private String userId;
            private String collectId;
            private String positionView;
            private String name;
            private String expRequire;
            private String education;
            /**
             * personNumber, browse and payNum are strings even though they hold counts, so
             * comparing them as text orders "10" before "9".
             */
            private String personNumber;
            private String salaryScope;
            /**
             * updateTime is the string as sent; no date parsing happens here.
             */
            private String updateTime;
            private String browse;
            private String payNum;
            /**
             * province, city and area are separate strings; joining them with address for display
             * is left to the caller.
             */
            private String province;
            private String city;
            private String area;
            private String weal;
            private String description;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getAddress() {
                return address;
            }

            public String getId() {
                return id;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public String getUserId() {
                return userId;
            }

            public String getCollectId() {
                return collectId;
            }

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

            public String getUpdateTime() {
                return updateTime;
            }

            public String getBrowse() {
                return browse;
            }

            public String getPayNum() {
                return payNum;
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

            public String getWeal() {
                return weal;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class CompanyBean {
            /**
             * Like the position fields, the company fields are strings only, so size holds text
             * rather than a number.
             */
            private String logo;
            private String name;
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
