/*
 * Holds the user-info reply that BossMyFragment parses for request 1: when resultState is "1",
 * data fills the profile header; otherwise msg is shown as a toast.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETUSERINFO.
 */
public class UserInfoEntity {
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
         * BossMyFragment shows nickname and account as empty text when either is null or empty.
         */
        private String nickname;
        private String account;
        /**
         * headImg is a path that BossMyFragment appends to Contents.IP before loading, not a full
         * address.
         */
        private String headImg;
        /**
         * sex 1 shows the man icon; every other value, including the 0 left by a missing key,
         * shows the woman icon.
         */
        private int sex;
        /**
         * isFull and the fields after it are not read by BossMyFragment.
         */
        private int isFull;
        private int isSee;
        private int auditState;
        private String resumeState;
        private String birthday;
        private int isBaseFull;
        private String workAge;
        private String education;

        public String getNickname() {
            return nickname;
        }

        public String getAccount() {
            return account;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getSex() {
            return sex;
        }

        public int getIsFull() {
            return isFull;
        }

        public int getIsSee() {
            return isSee;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getResumeState() {
            return resumeState;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsBaseFull() {
            return isBaseFull;
        }

        public String getWorkAge() {
            return workAge;
        }

        public String getEducation() {
            return education;
        }
    }
}
