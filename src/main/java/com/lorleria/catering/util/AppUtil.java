package com.lorleria.catering.util;

import android.content.Context;

import com.lorleria.catering.activity.login.LoginActivity;

/**
 * 应用工具
 */
public class AppUtil {

    /**
     * 注销登录: clears the saved session (token, user type, user data); the caller then opens
     * LoginActivity.
     */
    public static void LogOut(Context context) {
        // This only clears the stored session. Opening the login screen is left to the caller.
        LoginActivity.CleanUserInfo();
    }
}
