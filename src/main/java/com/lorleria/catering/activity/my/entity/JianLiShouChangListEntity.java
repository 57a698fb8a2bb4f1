/*
 * Holds a paged reply of collected resumes: a status pair and data with one page of rows (listMap)
 * and the page count (totalPage), filled by name from the reply's JSON keys.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of JIANLISHOUCHANG: collected resumes, paged.
 */
public class JianLiShouChangListEntity {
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
         * Null when the reply lacks the key and empty on a page with no rows, so check both before
         * reading items.
         */
        private List<ListMapBean> listMap;
        /**
         * An absent key leaves 0, which is below any page number counted from 1.
         */
        private int totalPage;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListMapBean {
            private String headImg;
            private String nickname;
            /**
             * sex and isSee are ints that read 0 for a missing key; resumeState, workAge,
             * education and salary stay as the text that was sent.
             */
            private int sex;
            private String resumeState;
            private String workAge;
            private String education;
            private String salary;
            private String tag;
            private String intro;
            private int isSee;
            /**
             * resumeUserId is the only id in a row; unlike JianLinInfoEntity, which carries both
             * resumeId and resumeUserId, these rows have no resumeId.
             */
            private String resumeUserId;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }

            public String getResumeState() {
                return resumeState;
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

            public String getTag() {
                return tag;
            }

            public String getIntro() {
                return intro;
            }

            public int getIsSee() {
                return isSee;
            }

            public String getResumeUserId() {
                return resumeUserId;
            }
        }
    }
}
