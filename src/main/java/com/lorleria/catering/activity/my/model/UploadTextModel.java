/*
 * Sends a single-field user info update as an authenticated POST and forwards the result to the
 * inherited listener. The request matches MyModel's single-field modifyUserInfo, with the same
 * headers and UPLOADUSERINFO endpoint.
 */
package com.lorleria.catering.activity.my.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

public class UploadTextModel extends BaseModel {

    public UploadTextModel(Context mContext) {
        super(mContext);
    }

    //修改用户信息
    public void modifyUserInfo(int Request, String key, String value) {
        // An empty string is sent when no token is saved.
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put(key, value);
        excutPost(Request, Contents.UPLOADUSERINFO, mHeardMap, mApiPachMap);
    }

    @Override
    protected void onResponse(int requstCode, String response) {
        // The response arrives unparsed, with the caller's request code.
        lisener.backData(response, requstCode);
    }

    @Override
    protected void onFailure(int requstCode, IOException e) {
        lisener.backFail(e, requstCode);
    }
}
