/*
 * Shows the screen that follows a lost login. initData calls AppUtil.LogOut as soon as the screen
 * is built, so the local session is gone before the user does anything. Every way out of the
 * screen leads to toLogin: the tv_relogin text, the title-bar left button and the back key.
 */
package com.lorleria.catering.activity.login;

import android.content.Intent;
import android.view.View;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ActivityCollector;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.util.AppUtil;

/**
 * 登录失效: opened by LogOutReceiver when the server answers 401. The session is cleared at once;
 * the button (or back) closes every screen and opens LoginActivity.
 */
public class LogOutActivity extends BaseActivity {
    BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_log_out;
    }

    @Override
    protected void initView() {
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected void initData() {
        AppUtil.LogOut(this);
    }

    @Override
    protected void addListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        };
        findViewById(R.id.tv_relogin).setOnClickListener(listener);
        findViewById(R.id.btn_title_left).setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        ActivityCollector.finishAll();
        startActivity(new Intent(this, LoginActivity.class));
    }
}
