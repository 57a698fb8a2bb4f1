/*
 * Holds the parsed reply for a single article: a result state, a message, and a data block
 * wrapping one article's title, image fields, file link and detail text. There are only getters,
 * so the values come from reflection-based filling.
 */
package com.lorleria.catering.activity.consult.entity;

/**
 * Reply of WENZHANGXIANGQING: one article.
 */
public class WenZhangInfoEntity {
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
         * Null when the reply carries no article, so getData().getArticle() needs a null check
         * before its getters are used.
         */
        private ArticleBean article;

        public ArticleBean getArticle() {
            return article;
        }

        public static class ArticleBean {
            private String title;
            private String imgRule;
            private String img;
            private String fileUrl;
            private String detail;

            public String getTitle() {
                return title;
            }

            public String getImgRule() {
                return imgRule;
            }

            public String getImg() {
                return img;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
