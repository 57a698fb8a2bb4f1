/*
 * Builds and sends the home-page request. It reads the stored token and sends it to
 * Contents.ZHAOSHANGHOME with an api-version header, using the base class's excutPost. The result
 * or IOException goes back to the registered listener, tagged with the caller's typeId.
 */
package com.lorleria.catering.activity.attract.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

/**
 *@description  招揽页面的Model
 */

public class AttractModel extends BaseModel {
    public AttractModel(Context context) {
        super(context);
    }


    public void getHomePage(int typeId, HashMap<String, String> map) {
        // Falls back to an empty token when none is stored, so the token header is still sent.
        final String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("api-version", "1");
        mapHeader.put("token", token);
        excutPost(typeId, Contents.ZHAOSHANGHOME, mapHeader, map);
    }



    /**
     * 实现基类抽象方法,获取服务器返回的数据
     */
    @Override
    protected void onResponse(int backWitch, String result) {
        lisener.backData(result, backWitch);

    }

    /**
     * 实现基类抽象方法,获取服务器访问异常
     */
    @Override
    protected void onFailure(int backWitch, IOException e) {
        lisener.backFail(e, backWitch);
    }
}
