/*
 * Application subclass that installs a global pull-to-refresh header factory when the class loads.
 * On create it registers a broadcast receiver for the logout action, and on terminate it
 * unregisters it. It also keeps a name-to-Activity map so code elsewhere can finish a named
 * activity. An activity has to be added with addActiviy before finshActivity can close it.
 */
package com.lorleria.catering;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import com.common.myapplibrary.BaseApplication;
import com.lorleria.catering.broadcast.LogOutReceiver;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

public class CAApplication extends BaseApplication{

    /**
     * Keys are names chosen by the caller. Adding the same name again replaces the earlier
     * activity, which then can no longer be finished through this map.
     */
    private HashMap<String,Activity> activityMap = new HashMap<>();
    private LogOutReceiver receiver;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a header is created, so every refresh layout gets the primary and
                // white colors before its MaterialHeader is returned.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播接收者
        receiver = new LogOutReceiver();
        // The receiver is kept in a field so that onTerminate unregisters the same instance that
        // was registered here.
        registerReceiver(receiver,new IntentFilter(("com.lorleria.catering.logout")));
    }

    public void addActiviy(String activityName,Activity activity){
        activityMap.put(activityName,activity);
    }

    /**
     * 结束并移除指定名称的Activity
     */
    public void finshActivity(String activityName){
        // An unknown name gives null, and then nothing is removed or finished.
        Activity activity = activityMap.get(activityName);
        if (activity!=null){
            activityMap.remove(activityName);
            //结束指定的Activity
            activity.finish();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }
}
