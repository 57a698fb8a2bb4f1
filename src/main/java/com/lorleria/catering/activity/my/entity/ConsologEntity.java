/*
 * Read-only holder for a paged list reply: DataBean pairs one page of ListMapBean rows with
 * totalPage. Each row holds fourteen String fields and no numbers, so unset values are null rather
 * than 0. There is no constructor and there are no setters, so fields stay null unless set by
 * reflection.
 */
package com.lorleria.catering.activity.my.entity;

import java.util.List;

/**
 * Reply of GETCONSLOGLIST: paid consult records, paged.
 */
public class ConsologEntity {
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
         * Stays null unless set, so test it before iterating; totalPage is an int and reads 0 when
         * unset.
         */
        private List<ListMapBean> listMap;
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
             * createTime is text; any sorting or date formatting needs parsing first.
             */
            private String createTime;
            private String id;
            /**
             * linkPhoneJoin, linkPhonePosition and linkPhoneResume are three separate fields, and
             * this class does not pick one of them.
             */
            private String linkPhoneJoin;
            /**
             * objType and objId are strings, so type checks compare text.
             */
            private String objType;
            private String objId;
            /**
             * money is a String; arithmetic needs parsing first, which fails on null or empty
             * text.
             */
            private String money;
            private String linkPhonePosition;
            private String reObjNickname;
            private String positionName;
            private String joinName;
            private String linkPhoneResume;
            private String userId;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getLinkPhoneJoin() {
                return linkPhoneJoin;
            }

            public String getObjType() {
                return objType;
            }

            public String getObjId() {
                return objId;
            }

            public String getMoney() {
                return money;
            }

            public String getLinkPhonePosition() {
                return linkPhonePosition;
            }

            public String getReObjNickname() {
                return reObjNickname;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getJoinName() {
                return joinName;
            }

            public String getLinkPhoneResume() {
                return linkPhoneResume;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
