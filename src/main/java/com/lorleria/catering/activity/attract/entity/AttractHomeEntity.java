/*
 * Holds a parsed reply: a result state, a message, and a data block with a page count, franchise
 * listings and adverts. There are no setters or constructors, so values can only be filled by
 * reflection. Fields absent from the reply stay null for objects and 0 for ints.
 */
package com.lorleria.catering.activity.attract.entity;

import java.util.List;

/**
 * Reply of ZHAOSHANGHOME: franchise listings and banner ads.
 */
public class AttractHomeEntity {
    /**
     * A string, not a number; a missing state stays null.
     */
    private String resultState;
    private String msg;
    /**
     * Null when the reply has no data block, so getData can return null.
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
        /**
         * Primitive int, so a missing page count reads as 0.
         */
        private int totalPage;
        /**
         * Null, not empty, when the reply leaves it out.
         */
        private List<ListMapBean> listMap;
        private List<ListAdvertisBean> listAdvertis;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public List<ListAdvertisBean> getListAdvertis() {
            return listAdvertis;
        }

        /**
         * One advert: its type, object id, user id, text, image, and three int flags.
         */
        public static class ListAdvertisBean {
            private String type;
            /**
             * Primitive ints, so a missing flag reads as 0.
             */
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

        /**
         * One franchise listing. Every field is a string, money and consultNum included, so a user
         * of the values must parse any number.
         */
        public static class ListMapBean {
            private String companyName;
            /**
             * A single string; any splitting into several images is left to the caller.
             */
            private String imgs;
            private String joinName;
            private String consultNum;
            private String money;
            private String teamTraitTrain;
            private String teamTraitPolicy;
            private String teamTraitDefinition;
            private String teamTraitType;
            private String id;

            public String getCompanyName() {
                return companyName;
            }

            public String getImgs() {
                return imgs;
            }

            public String getJoinName() {
                return joinName;
            }

            public String getConsultNum() {
                return consultNum;
            }

            public String getMoney() {
                return money;
            }

            public String getTeamTraitTrain() {
                return teamTraitTrain;
            }

            public String getTeamTraitPolicy() {
                return teamTraitPolicy;
            }

            public String getTeamTraitDefinition() {
                return teamTraitDefinition;
            }

            public String getTeamTraitType() {
                return teamTraitType;
            }

            public String getId() {
                return id;
            }
        }
    }
}
