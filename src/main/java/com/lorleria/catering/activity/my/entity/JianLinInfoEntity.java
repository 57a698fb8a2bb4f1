/*
 * Holds the reply for one resume: a status pair and a data object with the person's profile, job
 * wishes and audit fields, plus two lists of history entries (work and education), each entry with
 * its own id. The fields have no setters and are filled by name from the reply's JSON keys.
 * Strings absent from the reply stay null, ints stay 0, and lists stay null rather than empty.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETJIANLIINFO: a resume with its work and education history.
 */
public class JianLinInfoEntity {
    private String resultState;
    private String msg;
    /**
     * Null on a reply without data, and every getter below is reached through it.
     */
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
        private String headImg;
        /**
         * isFull, auditState, sex and isSee are ints, so a missing key and a sent 0 read the same;
         * state, by contrast, is a String and must be compared with equals.
         */
        private int isFull;
        private int auditState;
        private String nickname;
        private int sex;
        private String state;
        /**
         * A resume carries three separate ids (resumeId, resumeUserId and collectId); none is
         * derived from another in this class.
         */
        private String resumeId;
        private int isSee;
        private String workCity;
        private String salary;
        private String auditDescription;
        private String intro;
        private String tag;
        /**
         * positionJson and positionSon are plain Strings; if positionJson holds JSON, this class
         * does not turn it into objects, so the reader has to parse it.
         */
        private String positionJson;
        private String positionSon;
        /**
         * Either history list is null when its key is missing, and a reply with no entries may
         * instead send an empty list, so guard for both.
         */
        private List<WorkListMapBean> workListMap;
        private List<EducationListMapBean> educationListMap;
        private String workAge;
        private String education;
        private String collectId;
        private String resumeUserId;
        private String account;

        public String getHeadImg() {
            return headImg;
        }

        public int getIsFull() {
            return isFull;
        }

        public int getAuditState() {
            return auditState;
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

        public String getResumeId() {
            return resumeId;
        }

        public int getIsSee() {
            return isSee;
        }

        public String getWorkCity() {
            return workCity;
        }

        public String getSalary() {
            return salary;
        }

        public String getAuditDescription() {
            return auditDescription;
        }

        public String getIntro() {
            return intro;
        }

        public String getTag() {
            return tag;
        }

        public String getPositionJson() {
            return positionJson;
        }

        public String getPositionSon() {
            return positionSon;
        }

        public List<WorkListMapBean> getWorkListMap() {
            return workListMap;
        }

        public List<EducationListMapBean> getEducationListMap() {
            return educationListMap;
        }

        public String getWorkAge() {
            return workAge;
        }

        public String getEducation() {
            return education;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getResumeUserId() {
            return resumeUserId;
        }

        public String getAccount() {
            return account;
        }

        /**
         * One work entry. startTime and endTime are text with no format enforced here, and id is
         * carried separately for each entry.
         */
        public static class WorkListMapBean {
            private String name;
            private String id;
            private String startTime;
            private String endTime;
            private String position;
            private String positionExpectType;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPosition() {
                return position;
            }

            public String getPositionExpectType() {
                return positionExpectType;
            }
        }

        /**
         * One education entry, shaped like WorkListMapBean but with education and specialty in
         * place of position and positionExpectType.
         */
        public static class EducationListMapBean {
            private String name;
            private String id;
            private String startTime;
            private String endTime;
            private String education;
            private String specialty;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEducation() {
                return education;
            }

            public String getSpecialty() {
                return specialty;
            }
        }
    }
}
