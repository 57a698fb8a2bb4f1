/*
 * Builds the system-parameter request and hands the raw response or failure, tagged with the
 * caller's request code, to the listener held by BaseModel.
 */
package com.lorleria.catering.activity.web.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

public class WebModel extends BaseModel {

    public WebModel(Context context) {
        super(context);
    }

    /**
     * WebViewActivity passes its parment extra as type. The stored token, or an empty string when
     * none is saved, goes in the token header next to api-version 1.
     */
    public void getSystemParment(int requestCode, String type) {
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("api-version", "1");
        headerMap.put("token", token);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", type);
        excutPost(requestCode, Contents.GETSYSTEMCODE, headerMap, paramMap);
    }

    @Override
    protected void onResponse(int requestCode, String response) {
        // The response is forwarded unparsed; the listener must already be set, as WebViewActivity
        // does in addListener.
        lisener.backData(response, requestCode);
    }

    @Override
    protected void onFailure(int requestCode, IOException e) {
        lisener.backFail(e, requestCode);
    }
}
