/*
 * Carries the parsed USERLOGIN reply in three levels: resultState and msg at the top, a DataBean
 * with the account's flags and city, and inside it a UserBean with the profile and token. Fields
 * are private and have getters only, with no setters or constructors, so nothing in these classes
 * changes a value once it is filled.
 */
package com.lorleria.catering.activity.login.entity;

/**
 * Reply of USERLOGIN.
 */
public class LoginEntity {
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

    /**
     * Account-level flags sit here beside the user rather than inside it; every one is a String,
     * so callers compare text, not booleans or numbers.
     */
    public static class DataBean {
        private UserBean user;
        private String isSeseletType;
        private String currentCityName;
        private String companyAuditState;
        private String isRegist;

        public UserBean getUser() {
            return user;
        }

        public String getIsSeseletType() {
            return isSeseletType;
        }

        public String getCurrentCityName() {
            return currentCityName;
        }

        public String getCompanyAuditState() {
            return companyAuditState;
        }

        public String getIsRegist() {
            return isRegist;
        }

        /**
         * Every field here is a String, birthday and timestamp included; no parsing happens in
         * this class, so a caller needing a date or number converts it itself.
         */
        public static class UserBean {
            private String account;
            private String id;
            private String nickname;
            private String sex;
            private String birthday;
            /**
             * token comes back inside the user object, not at the DataBean level, so reading it
             * needs both getData() and getData().getUser() to be non-null.
             */
            private String token;
            private String currentUserType;
            private String userType;
            private String currentCityId;
            private String state;
            private String roleIds;
            private String roleName;
            private String delFlag;
            private String timestamp;

            public String getAccount() {
                return account;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getToken() {
                return token;
            }

            public String getCurrentUserType() {
                return currentUserType;
            }

            public String getUserType() {
                return userType;
            }

            public String getCurrentCityId() {
                return currentCityId;
            }

            public String getState() {
                return state;
            }

            public String getRoleIds() {
                return roleIds;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
