/*
 * Builds the login, city-list and profile-update requests and hands each to excutPost with a
 * request code chosen by the caller. Every request carries an api-version header of 1; all but the
 * login request also send the stored token, and the two profile updates add the stored user id.
 * Replies and failures are forwarded with that same code to the listener registered on the model,
 * which is how a caller such as UserInfoActivity tells its requests apart.
 */
package com.lorleria.catering.activity.login.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

public class LoginModel extends BaseModel {
    public LoginModel(Context context) {
        super(context);
    }

    /**
     * 验证码登录
     */
    public void Login(int requestCode, String account, String msgCode) {
        // Unlike the other requests, no token header is sent; account and msgCode are posted as
        // given.
        HashMap<String, String> header = new HashMap<>();
        header.put("api-version", "1");
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("msgCode", msgCode);
        excutPost(requestCode, Contents.USERLOGIN, header, params);
    }

    /**
     * 获取城市列表
     */
    public void getCityList(int requestCode) {
        String sstoken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> header = new HashMap<>();
        header.put("api-version", "1");
        header.put("token", sstoken);
        // Passes null instead of a parameter map, so this request carries only the headers.
        excutPost(requestCode, Contents.GETCITY, header, null);
    }

    /**
     * 更换用户类型
     */
    public void modifyUserType(int requestCode, String userType) {
        String userId = (String) SharedPreferencesUtils.getParam("id", "");
        String sstoken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> header = new HashMap<>();
        header.put("api-version", "1");
        header.put("token", sstoken);
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserType", userType);
        params.put("userId", userId);
        excutPost(requestCode, Contents.UPLOADUSERTYPE, header, params);
    }

    /**
     * 更换城市
     */
    public void modifyUserCity(int requestCode, String cityId) {
        String userId = (String) SharedPreferencesUtils.getParam("id", "");
        String sstoken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> header = new HashMap<>();
        header.put("api-version", "1");
        header.put("token", sstoken);
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("userId", userId);
        excutPost(requestCode, Contents.UPLOADUSERCITY, header, params);
    }

    @Override
    protected void onResponse(int requestCode, String str) {
        // The response body is passed on unparsed, together with its request code; a listener must
        // be registered on the model before any reply arrives.
        lisener.backData(str, requestCode);
    }

    @Override
    protected void onFailure(int requestCode, IOException e) {
        lisener.backFail(e, requestCode);
    }


}
