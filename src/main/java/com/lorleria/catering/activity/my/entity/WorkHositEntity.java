/*
 * Holds the reply for one work-history entry: a status pair and data wrapping a single work
 * object, filled by name from the reply's JSON keys.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETGONGZHUOJINGLI: one work-history entry.
 */
public class WorkHositEntity {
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
         * work is null when its key is absent even if data is present, so reading it needs two
         * null checks.
         */
        private WorkBean work;

        public WorkBean getWork() {
            return work;
        }

        /**
         * Has the same fields as JianLinInfoEntity's WorkListMapBean except id, so this reply does
         * not give the entry's id.
         */
        public static class WorkBean {
            private String name;
            private String position;
            private String startTime;
            private String endTime;
            private String positionExpectType;

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPositionExpectType() {
                return positionExpectType;
            }
        }
    }
}
