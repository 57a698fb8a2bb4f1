/*
 * Builds the article requests for the consult screens and hands them to BaseModel.excutPost,
 * tagged with the caller's request code. Each request sends an api-version header of 1 and the
 * saved login token. The list calls also send a page index and a page size, plus type and search
 * text when they are non-empty. Replies and IO failures come back through onResponse and
 * onFailure, which pass the data and the same request code to the listener stored in BaseModel.
 * Callers therefore set that listener before making requests and use the code to tell their
 * requests apart.
 */
package com.lorleria.catering.activity.consult.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

public class ConsultModel extends BaseModel {
    public ConsultModel(Context mContext) {
        super(mContext);
    }


    /**
     * 获取文章类型
     */
    public void getWenzhangType(int requestType) {
        // The token defaults to an empty string when none is saved, and the header is sent either
        // way.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> head = new HashMap<String, String>();
        head.put("api-version", "1");
        head.put("token", token);
        // This request sends a null body; only the headers go with it.
        excutPost(requestType, Contents.GETARITCWENZHANG, head, null);
    }


    /**
     * 获取文章列表
     *
     * @param type        文章类型
     * @param content     查询内容
     * @param indexPage   页码
     */
    public void getWenzhangList(int requestType, String type,
                                String content, int indexPage) {

        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> head = new HashMap<String, String>();
        head.put("api-version", "1");
        head.put("token", token);

        HashMap<String, String> body = new HashMap<String, String>();
        // A null or empty type or content is left out of the body instead of being sent as an
        // empty value.
        if (!TextUtils.isEmpty(type)) {
            body.put("type", type);
        }
        if (!TextUtils.isEmpty(content)) {
            body.put("content", content);
        }


        // The page number is sent as a decimal string, so page 2 becomes "2"; this overload always
        // asks for 10 items per page.
        body.put("pageIndex", indexPage + "");

        body.put("pageSize", "10");
        excutPost(requestType, Contents.GETWENZHANGLIEBIAO, head, body);
    }


    /**
     * 获取文章列表
     *
     * @param type        文章类型
     * @param content     查询内容
     * @param indexPage   页码
     * @param pageCount   每页条数
     */
    public void getWenzhangList(int requestType, String type,
                                String content, int indexPage, int pageCount) {

        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> head = new HashMap<String, String>();
        head.put("api-version", "1");
        head.put("token", token);

        HashMap<String, String> body = new HashMap<String, String>();
        if (!TextUtils.isEmpty(type)) {
            body.put("type", type);
        }
        if (!TextUtils.isEmpty(content)) {
            body.put("content", content);
        }


        body.put("pageIndex", indexPage + "");

        // The only difference from the four-argument version is that the page size comes from
        // pageCount, for example 20 becomes "20".
        body.put("pageSize", pageCount + "");
        excutPost(requestType, Contents.GETWENZHANGLIEBIAO, head, body);
    }

    /**
     * 获取文章详情
     */

    public void getWenZhangInfo(int requestType, String id) {
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> head = new HashMap<String, String>();
        head.put("api-version", "1");
        head.put("token", token);

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("id", id);

        // Logs the request body and the address before posting.
        Log.v("map","请求参数="+body.toString());
        Log.v("map","请求地址="+Contents.WENZHANGXIANGQING);

        excutPost(requestType, Contents.WENZHANGXIANGQING, head, body);
    }

    /**
     * 请求返回
     *
     * @param dataJson    返回数据
     */
    @Override
    protected void onResponse(int requestType, String dataJson) {
        // The request code is passed back unchanged, so a listener serving several calls can route
        // the data to the right handling.
        lisener.backData(dataJson, requestType);
    }

    /**
     * 请求失败
     */
    @Override
    protected void onFailure(int requestType, IOException ex) {
        lisener.backFail(ex, requestType);
    }
}
