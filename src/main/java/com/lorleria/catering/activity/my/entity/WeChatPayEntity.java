package com.lorleria.catering.activity.my.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pay reply (payWay wechat): payParams is turned back into JSON for the WeChat pay request.
 */
public class WeChatPayEntity {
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
         * payParams is null when the reply omits it; check it before reading appid.
         */
        private PayParamsBean payParams;

        public PayParamsBean getPayParams() {
            return payParams;
        }

        public static class PayParamsBean {
            // The keys the WeChat pay request (PayReq) is built from; only appid is read here.
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword, so the field takes another name and this annotation maps
             * it back to the reply's key.
             */
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }
        }
    }
}
