/*
 * Holds one parsed franchise-listing reply: a status pair (resultState, msg) and a data object
 * with the listing itself under cp plus joinNum. The fields have no setters and are filled by name
 * from the reply's JSON keys, so a field whose name matches no key keeps its default: null for
 * Strings, 0 for ints.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * Reply of GETZHAOSHANGXINGQING: one franchise listing.
 */
public class JiaMengInfoEntity {
    private String resultState;
    private String msg;
    /**
     * Null when the reply has no data key, so check getData() before calling getCp() or
     * getJoinNum().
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

    /**
     * data holds a single listing object under cp, not a list, plus one count-like text value.
     */
    public static class DataBean {
        private CpBean cp;
        /**
         * joinNum arrives as a String, not a number, so parse it before any arithmetic.
         */
        private String joinNum;

        public CpBean getCp() {
            return cp;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public static class CpBean {
            /**
             * imgs is one String, not a List, so if it holds several images the reader has to
             * split it; fristImg is a separate key and is not derived from imgs here.
             */
            private String imgs;
            private String fristImg;
            private String video;
            /**
             * isSee, auditState and payState are ints here, so an absent key reads as 0 and cannot
             * be told apart from a sent 0; ZhaoShangJiaMengListEntity's rows carry the same three
             * names as Strings.
             */
            private int isSee;
            private int auditState;
            private int payState;
            /**
             * endTime is kept as raw text, and this class fixes no date format for it.
             */
            private String endTime;
            private String auditDescription;
            private String joinName;
            private String productName;
            /**
             * money is a String, so an amount such as "12.50" keeps its text form; convert it
             * before comparing or summing.
             */
            private String money;
            private String linkPhone;
            private String productHistory;
            private String number;
            private String shopArea;
            private String description;
            private String businessType;
            private String teamTraitPolicy;
            private String teamTraitType;
            private String teamTraitTrain;
            private String teamTraitDefinition;
            private String id;
            private String browse;
            private String userId;

            public String getImgs() {
                return imgs;
            }

            public String getFristImg() {
                return fristImg;
            }

            public String getVideo() {
                return video;
            }

            public int getIsSee() {
                return isSee;
            }

            public int getAuditState() {
                return auditState;
            }

            public int getPayState() {
                return payState;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getAuditDescription() {
                return auditDescription;
            }

            public String getJoinName() {
                return joinName;
            }

            public String getProductName() {
                return productName;
            }

            public String getMoney() {
                return money;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public String getProductHistory() {
                return productHistory;
            }

            public String getNumber() {
                return number;
            }

            public String getShopArea() {
                return shopArea;
            }

            public String getDescription() {
                return description;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getTeamTraitPolicy() {
                return teamTraitPolicy;
            }

            public String getTeamTraitType() {
                return teamTraitType;
            }

            public String getTeamTraitTrain() {
                return teamTraitTrain;
            }

            public String getTeamTraitDefinition() {
                return teamTraitDefinition;
            }

            public String getId() {
                return id;
            }

            public String getBrowse() {
                return browse;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
