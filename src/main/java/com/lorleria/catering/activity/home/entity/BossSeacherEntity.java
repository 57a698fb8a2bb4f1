/*
 * Holds one parsed page of keyword search results for resumes, with the total page count, in the
 * same result-state, message and data layout as the other replies. Its ResumeListBean has the same
 * fields as BossHomeEntity's ListMapBean but is a separate type, so code that shows both lists
 * must handle each type on its own or convert between them.
 */
package com.lorleria.catering.activity.home.entity;

import java.util.List;

/**
 * Reply of SEACHERJIANLI: resumes found by keyword, paged.
 */
public class BossSeacherEntity {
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
         * Null if the reply lacks resumeList, so check it before reading its size.
         */
        private List<ResumeListBean> resumeList;
        /**
         * Reads 0 when the key is absent, which is the same as a reply that reports zero pages.
         */
        private int totalPage;

        public List<ResumeListBean> getResumeList() {
            return resumeList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ResumeListBean {
            private String headImg;
            private String nickname;
            /**
             * An int code that reads 0 when absent.
             */
            private int sex;
            private String state;
            private String workAge;
            private String education;
            private String salary;
            private String intro;
            private String tag;
            private String userId;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }

            public String getState() {
                return state;
            }

            public String getWorkAge() {
                return workAge;
            }

            public String getEducation() {
                return education;
            }

            public String getSalary() {
                return salary;
            }

            public String getIntro() {
                return intro;
            }

            public String getTag() {
                return tag;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
