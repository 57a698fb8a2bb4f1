/*
 * Holds the parsed employer home reply in one data block: a page of resume summaries with the page
 * count, banner entries, an unread count and an audit state. The resume summaries carry the same
 * ten fields as BossSeacherEntity.ResumeListBean, but the two are separate classes, so a change to
 * one leaves the other as it is. Every getter just returns its field, and the class has no
 * setters.
 */
package com.lorleria.catering.activity.home.entity;

import java.util.List;

/**
 * Reply of BOSSHOME: resumes, banner ads, the unread count and the company's audit state.
 */
public class BossHomeEntity {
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
         * Primitive ints such as this one read as 0 when the key is missing, so a real 0 cannot be
         * told apart from an absent value.
         */
        private int totalPage;
        private List<ListMapBean> listMap;
        private int unReadMessage;
        /**
         * Kept as a raw int; any mapping of codes to states must be done by the caller.
         */
        private int companyAuditState;
        /**
         * Null when the reply has no banner list, just like listMap above.
         */
        private List<ListAdvertisBean> listAdvertis;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }

        public int getCompanyAuditState() {
            return companyAuditState;
        }

        public List<ListAdvertisBean> getListAdvertis() {
            return listAdvertis;
        }

        public static class ListAdvertisBean {
            /**
             * Nothing in this entry is checked for presence, so any string here may be null and
             * any int may be 0.
             */
            private String type;
            private int resumeIsSee;
            private String userId;
            private int positionIsSee;
            private String objId;
            private int joinIsSee;
            private String content;
            private String img;

            public String getType() {
                return type;
            }

            public int getResumeIsSee() {
                return resumeIsSee;
            }

            public String getUserId() {
                return userId;
            }

            public int getPositionIsSee() {
                return positionIsSee;
            }

            public String getObjId() {
                return objId;
            }

            public int getJoinIsSee() {
                return joinIsSee;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }
        }

        public static class ListMapBean {
            private String headImg;
            private String nickname;
            /**
             * sex is an int, unlike the text fields around it, so a missing value shows as 0.
             */
            private int sex;
            private String state;
            /**
             * workAge, education and salary are the strings as sent, not parsed numbers, so no
             * arithmetic is done on them here.
             */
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
