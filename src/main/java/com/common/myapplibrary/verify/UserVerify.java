/*
 * Wraps a set of account operations (login, SMS security code, registration, third-party binding
 * and login, password change and reset) around one shared OkHttpManager. Each operation builds a
 * string map of form or query parameters and fires an asynchronous request. The callback parses
 * the body as a UserVerifyBean and routes it to the matching listener field, read at the moment
 * the callback runs. Operations and listeners pair one to one, so a listener must be set before
 * the response arrives or the outcome is silently dropped. Local input checks are separate
 * synchronous regex helpers built on VerifyText.
 */
package com.common.myapplibrary.verify;

import android.content.Context;
import android.text.TextUtils;

import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

public class UserVerify {

    /**
     * Obtained once in the constructor through OkHttpManager.getInstance, and used by every
     * request method of this instance.
     */
    private OkHttpManager okHttpManager;

    /**
     * Eleven digits in all: a leading 1, a second digit from 3, 4, 5, 7, 8 or 9, then eight more,
     * e.g. "13812345678". Digits such as "12..." or "16..." fail.
     */
    private static final String VERIFY_PHONE = "^1(3[0-9]|5[0-9]|7[0-9]|8[0-9]|4[0-9]|9[0-9])\\d{8}$";//验证手机
    /**
     * Six to twelve characters drawn from lowercase letters, digits, underscore and hyphen;
     * matching is case-sensitive, so "abc123" passes and "ABC123" fails.
     */
    private static final String VERIFY_PASSWORD = "^[a-z0-9_-]{6,12}$";//验证密码
    private static final String VERIFY_LINK = "^(https?:\\/\\/)?([\\da-z\\.-]+)\\.([a-z\\.]{2,6})([\\/\\w \\.-]*)*\\/?$";//验证网址
    private static final String VERIFY_EMAIL = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";//验证邮箱
    /**
     * Two alternatives: a 0 plus two digits followed by eight digits (11 total), or a 0 plus three
     * digits followed by seven or eight digits (11 or 12 total).
     */
    private static final String VERIFY_FIXEDTELEPHONE = "^(0[0-9]{2})\\d{8}$|^(0[0-9]{3}(\\d{7,8}))$";//验证固定电话
    private static final String VERIFY_ACCOUNT = "^[a-z0-9_-]{3,16}$";//验证账号

    /**
     * Compared with equals against the type argument of BindThirdParty and ThirdPartyLogin to
     * choose which id parameter is sent.
     */
    public static final String QQ_LOGING = "qq";
    public static final String WEIXIN_LOGIN = "weixin";

    /**
     * Each listener below may be null; every callback checks for null and then does nothing, so a
     * request made with no listener set has no visible result.
     */
    private LoginLisener loginLisener;
    private SecurityCodeLisener securityCodeLisener;
    private RegisterLisener registerLisener;
    private ThirdPartyLisener thirdPartyLisener;
    private ThirdPartyLoginLisener thirdPartyLoginLisener;
    private ModifyPasswordLisener modifyPasswordLisener;
    private ForgetPasswordLisener forgetPasswordLisener;

    /**
     * The context is only passed to OkHttpManager.getInstance; no other state is set here, and all
     * listeners start as null.
     */
    public UserVerify(Context mContext) {
        okHttpManager = OkHttpManager.getInstance(mContext);
    }


    public void setSecurityCodeLisener(SecurityCodeLisener securityCodeLisener) {
        this.securityCodeLisener = securityCodeLisener;
    }

    public void setLoginLisener(LoginLisener loginLisener) {
        this.loginLisener = loginLisener;
    }

    public void setRegisterLisener(RegisterLisener registerLisener) {
        this.registerLisener = registerLisener;
    }

    public void setThirdPartyLisener(ThirdPartyLisener thirdPartyLisener) {
        this.thirdPartyLisener = thirdPartyLisener;
    }

    public void setThirdPartyLoginLisener(ThirdPartyLoginLisener thirdPartyLoginLisener) {
        this.thirdPartyLoginLisener = thirdPartyLoginLisener;
    }

    public void setModifyPasswordLisener(ModifyPasswordLisener modifyPasswordLisener) {
        this.modifyPasswordLisener = modifyPasswordLisener;
    }

    public void setForgetPasswordLisener(ForgetPasswordLisener forgetPasswordLisener) {
        this.forgetPasswordLisener = forgetPasswordLisener;
    }


    /**
     * Despite the name, accepts only strings that match the mobile-number pattern, so an account
     * name such as "user_01" returns false.
     */
    public boolean VerifyAccount(String strPhone) {
        if (VerifyText(VERIFY_PHONE, strPhone)) {
            return true;
        }
        return false;
    }

    /**
     * Whole-string match against the password pattern; a null argument throws NullPointerException
     * inside VerifyText.
     */
    public boolean VerifyPassword(String password) {
        if (VerifyText(VERIFY_PASSWORD, password)) {
            return true;
        }
        return false;
    }

    /**
     * 登陆
     *
     * @param url
     * @param account
     * @param password
     */
    public void Login(String url, String account, String password) {
        // Sent as a POST with no extra headers; a null account or password is put into the map as
        // is, and the shown code adds no handling for it.
        HashMap<String, String> params = new HashMap();
        params.put("account", account);
        params.put("password", password);
        okHttpManager.executPost(url, params, null, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                // Only a resultState of "1" counts as success; a missing or other one reaches LoginFail.
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (loginLisener != null)
                        loginLisener.LoginSuccess(response);
                } else {
                    if (loginLisener != null)
                        loginLisener.LoginFail(response);
                }
            }

            // Transport errors pass the IOException itself to LoginFail, so the Object argument is
            // either a response String or an exception.
            @Override
            public void onFailure(IOException exception) {
                if (loginLisener != null)
                    loginLisener.LoginFail(exception);
            }
        });
    }

    /**
     * 验证码
     *
     * @param md5Url         MD5验证码
     * @param getCodeUrl     获取验证码
     * @param phoneNumber    电话号码
     * @param projectName    项目名称
     * @param securityCodeid 类型
     */
    public void SecurityCode(String md5Url, final String getCodeUrl, final String phoneNumber, final String projectName, final String securityCodeid) {
        // Two requests run in a chain: the first fetches a key for this phone, and the second asks
        // for the code using a secret derived from that key.
        HashMap<String, String> params = new HashMap();
        params.put("phone", phoneNumber);
        // The same header map object is captured by the nested callback and reused for the second
        // request, so both calls carry these two headers.
        HashMap<String, String> httpHeader = new HashMap<>();
        httpHeader.put("Connection", "close");
        httpHeader.put("api-version", "1");
        okHttpManager.executGet(md5Url, params, httpHeader, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                // A failed first step reports the first response body to SecurityCodeFail, and the
                // second request is never made.
                UserVerifyBean berfBean2State = GsonUtil.BeanFormToJson(response, UserVerifyBean.class);
                String resultState = berfBean2State.getResultState();
                if ("1".equals(resultState)) {
                    // The data field is cast straight to String; if it holds any other type the
                    // cast throws ClassCastException inside the callback.
                    String key = (String) berfBean2State.getData();
                    // Plain concatenation before hashing: phone "13800000000", key "k7" and
                    // project "app" give MD5 of "13800000000k7app".
                    String secret = MD5Utils.MD5(phoneNumber + key + projectName);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("account", phoneNumber);
                    params.put("secret", secret);
                    // msgType is omitted when securityCodeid is null or empty, so the server
                    // receives only account and secret.
                    if (!TextUtils.isEmpty(securityCodeid)) {
                        params.put("msgType", securityCodeid);
                    }
                    okHttpManager.executGet(getCodeUrl, params, httpHeader, new OkHttpManager.RequestCallBackLisner() {
                        @Override
                        public void onResponse(String response) {
                            UserVerifyBean berfBean2State = GsonUtil.BeanFormToJson(response, UserVerifyBean.class);
                            String resultState = berfBean2State.getResultState();
                            // Success or failure of the second step is reported only when a
                            // listener is present; the response body is passed through unchanged.
                            if (securityCodeLisener != null) {
                                if ("1".equals(resultState)) {
                                    securityCodeLisener.SecurityCodeSuccess(response);
                                } else {
                                    securityCodeLisener.SecurityCodeFail(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(IOException exception) {
                            if (securityCodeLisener != null) {
                                securityCodeLisener.SecurityCodeFail(exception);
                            }
                        }
                    });
                } else {
                    if (securityCodeLisener != null)
                        securityCodeLisener.SecurityCodeFail(response);
                }
            }

            // A transport failure on the first request ends the chain here with the IOException.
            @Override
            public void onFailure(IOException exception) {
                if (securityCodeLisener != null)
                    securityCodeLisener.SecurityCodeFail(exception);
            }
        });
    }

    /**
     * 注册
     *
     * @param url
     * @param account
     * @param password
     * @param msgCode
     */
    public void Register(String url, String account, String password, String msgCode) {
        // All three values go to the server in one POST; the phone and password regex helpers are
        // not applied here, so callers must call them first if they want local checks.
        HashMap<String, String> params = new HashMap();
        params.put("account", account);
        params.put("password", password);
        params.put("msgCode", msgCode);
        okHttpManager.executPost(url, params, null, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (registerLisener != null)
                        registerLisener.RegisterSuccess(response);
                } else {
                    if (registerLisener != null)
                        registerLisener.RegisterFail(response);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (registerLisener != null)
                    registerLisener.RegisterFail(exception);
            }
        });
    }

    /**
     * 第三方绑定
     *
     * @param url
     * @param phone
     * @param opendId
     * @param msgCode
     * @param threeType
     */
    public void BindThirdParty(String url, String phone, String opendId, String msgCode, String threeType) {
        // The phone number and msgCode are always sent; only the id's parameter name depends on
        // the type.
        HashMap<String, String> params = new HashMap();
        params.put("phone", phone);
        // If threeType is null, equals throws NullPointerException. If it is neither "qq" nor
        // "weixin", no id parameter is added and the request still goes out.
        if (threeType.equals(QQ_LOGING)) {
            params.put("qqId", opendId);
        } else if (threeType.equals(WEIXIN_LOGIN)) {
            params.put("wechatId", opendId);
        }
        params.put("msgCode", msgCode);
        okHttpManager.executPost(url, params, null, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (thirdPartyLisener != null)
                        thirdPartyLisener.ThirdPartySuccess(response);
                } else {
                    if (thirdPartyLisener != null)
                        thirdPartyLisener.ThirdPartyFail(response);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (thirdPartyLisener != null)
                    thirdPartyLisener.ThirdPartyFail(exception);
            }
        });
    }

    /**
     * 第三方登陆
     *
     * @param openid
     * @param LoginType
     */
    public void ThirdPartyLogin(String url, final String LoginType, final String openid) {
        // Carries only the third-party id and no phone or code, unlike BindThirdParty.
        HashMap<String, String> params = new HashMap();
        // A type other than the two constants leaves params empty, and an empty POST is still
        // sent.
        if (LoginType.equals(QQ_LOGING)) {
            params.put("qqId", openid);
        } else if (LoginType.equals(WEIXIN_LOGIN)) {
            params.put("wechatId", openid);
        }
        okHttpManager.executPost(url, params, null, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (thirdPartyLoginLisener != null)
                        thirdPartyLoginLisener.ThirdPartyLoginSuccess(response);
                } else {
                    // The failure callback also receives the login type and openid captured at
                    // call time, so a listener can start BindThirdParty with the same values.
                    if (thirdPartyLoginLisener != null)
                        thirdPartyLoginLisener.ThirdPartyLoginFail(response, LoginType, openid);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (thirdPartyLoginLisener != null)
                    thirdPartyLoginLisener.ThirdPartyLoginFail(exception, LoginType, openid);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param url
     * @param password
     * @param newPassword
     * @param token
     */
    public void ModifyPassword(String url, String password, String newPassword, String token) {
        // The old password and the new one go in the form body, while the token goes in a header
        // instead.
        HashMap<String, String> params = new HashMap();
        params.put("password", password);
        params.put("newPwd", newPassword);
        // A token header is always added, so a null token is put into the header map as null.
        HashMap<String, String> httpHeade = new HashMap();
        httpHeade.put("token", token);
        okHttpManager.executPost(url, params, httpHeade, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (modifyPasswordLisener != null)
                        modifyPasswordLisener.ModifyPasswordSuccess(response);
                } else {
                    if (modifyPasswordLisener != null)
                        modifyPasswordLisener.ModifyPasswordFail(response);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (modifyPasswordLisener != null)
                    modifyPasswordLisener.ModifyPasswordFail(exception);
            }
        });
    }


    /**
     * 忘记密码
     *
     * @param url
     * @param phone
     * @param msgCode
     * @param newPwd
     */
    public void FindPassword(String url, String phone, String msgCode, String newPwd) {
        // Sends the new password under the key "password", the same key Login uses for the current
        // one.
        HashMap<String, String> params = new HashMap();
        params.put("phone", phone);
        params.put("msgCode", msgCode);
        params.put("password", newPwd);
        okHttpManager.executPost(url, params, null, new OkHttpManager.RequestCallBackLisner() {
            @Override
            public void onResponse(String response) {
                String resultState = GsonUtil.BeanFormToJson(response, UserVerifyBean.class).getResultState();
                if ("1".equals(resultState)) {
                    if (forgetPasswordLisener != null)
                        forgetPasswordLisener.FindPasswordSuccess(response);
                } else {
                    if (forgetPasswordLisener != null)
                        forgetPasswordLisener.FindPasswordFail(response);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (forgetPasswordLisener != null)
                    forgetPasswordLisener.FindPasswordFail(exception);
            }
        });
    }


    /**
     * 验证文本是否满足匹配格式
     *
     * @param expression
     * @param text
     * @return
     */
    public boolean VerifyText(String expression, String text) {
        // Compiles the expression on every call and uses matches(), so the whole text must match,
        // not just a substring.
        return Pattern.compile(expression).matcher(text).matches();
    }


    /**
     * Success gets the raw response string; failure gets either that string or an IOException.
     */
    public interface LoginLisener {
        void LoginSuccess(Object o);

        void LoginFail(Object o);
    }

    public interface SecurityCodeLisener {
        void SecurityCodeSuccess(Object o);

        void SecurityCodeFail(Object o);
    }

    public interface RegisterLisener {

        void RegisterSuccess(Object o);

        void RegisterFail(Object o);
    }

    public interface ThirdPartyLisener {
        void ThirdPartySuccess(Object o);

        void ThirdPartyFail(Object o);
    }

    public interface ThirdPartyLoginLisener {
        void ThirdPartyLoginSuccess(Object o);

        /**
         * Besides the failure cause, receives the type and openid passed to ThirdPartyLogin.
         */
        void ThirdPartyLoginFail(Object o, String type, String openid);
    }

    public interface ModifyPasswordLisener {
        void ModifyPasswordSuccess(Object o);

        void ModifyPasswordFail(Object o);

    }

    public interface ForgetPasswordLisener {
        void FindPasswordSuccess(Object o);

        void FindPasswordFail(Object o);
    }

    /**
     * Common response envelope; resultState arrives as a string, where "1" means success.
     */
    public static class UserVerifyBean<T> {

        /**
         * Server message text; no method in this class reads it.
         */
        private String msg;
        private String resultState;
        /**
         * Generic payload; SecurityCode reads it through the raw type and casts it to String as
         * the key.
         */
        private T data;


        public String getResultState() {
            return resultState;
        }

        public void setResultState(String resultState) {
            this.resultState = resultState;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
