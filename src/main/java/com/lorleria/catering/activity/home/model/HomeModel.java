/*
 * Builds the request parameters for home-screen actions and sends each one through the inherited
 * excutPost, with the endpoint taken from Contents. Optional text arguments that are null or empty
 * are left out of the map rather than sent as empty values, while the paged methods always send
 * the page number and size as decimal strings. Results come back through onResponse or onFailure,
 * which pass them to lisener with the same request code, so a caller running several requests
 * tells them apart by the codes it picks.
 */
package com.lorleria.catering.activity.home.model;

import android.content.Context;
import android.text.TextUtils;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

/**
 * Requests of the home screens (job and resume lists, search, position detail, collecting,
 * messages). Every call is a POST with the saved token and api-version 1 as headers; the request
 * code comes back unchanged with the raw reply.
 */
public class HomeModel extends BaseModel {

    public HomeModel(Context mContext) {
        super(mContext);
    }

    private HashMap<String, String> headers() {
        // The token is read on every call rather than cached, so a token saved after this model
        // was made is used by the next request. With no saved token, the header is the empty
        // string. The cast throws ClassCastException if a non-string was stored under "token".
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        // A new map is built each time, so no request sees headers that another request changed.
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        return mHeardMap;
    }

    //首页职位列表（求职端）；the caller builds the filter and paging map
    public void getJobHomePage(int mRequestCode, HashMap<String, String> mApiPachMap) {
        // The caller's map is sent as given, with no keys added here.
        excutPost(mRequestCode, Contents.JOBHOME, headers(), mApiPachMap);
    }

    //首页简历列表（企业端）
    public void getBossHomePage(int mRequestCode, HashMap<String, String> mApiPachMap) {
        excutPost(mRequestCode, Contents.BOSSHOME, headers(), mApiPachMap);
    }

    //职位类型列表
    public void getZhiWeiTypeList(int mRequestCode) {
        // No parameters are needed, so null is passed instead of an empty map.
        excutPost(mRequestCode, Contents.GETZHIWEITYPELIST, headers(), null);
    }

    //消息列表
    public void getXiaoXiList(int mRequestCode, int pageIndex) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("pageIndex", String.valueOf(pageIndex));
        // The page size is fixed at 10. pageIndex is sent unchecked, so a zero or negative index
        // goes to the server as is.
        mApiPachMap.put("pageSize", String.valueOf(10));
        excutPost(mRequestCode, Contents.XIAOXILIST, headers(), mApiPachMap);
    }

    //职位详情
    public void getJobInfo(int mRequestCode, String id) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        excutPost(mRequestCode, Contents.ZHIWEIXIANG, headers(), mApiPachMap);
    }

    /**
     * 收藏: toggles the collection of a position ("position") or a resume ("resume").
     */
    public void shouchang(int mRequestCode, String objType, String objId) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("objType", objType);
        mApiPachMap.put("objId", objId);
        excutPost(mRequestCode, Contents.SHOUCHANG, headers(), mApiPachMap);
    }

    //获取系统参数（价格等）
    public void getSystemParment(int mRequestCode, String type) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("type", type);
        excutPost(mRequestCode, Contents.GETSYSTEMCODE, headers(), mApiPachMap);
    }

    //保存咨询记录并下单支付
    public void saveConslog(int mRequestCode, String objType, String objId, String payWay) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("objType", objType);
        mApiPachMap.put("objId", objId);
        mApiPachMap.put("payWay", payWay);
        excutPost(mRequestCode, Contents.SAVECONSOLELOG, headers(), mApiPachMap);
    }

    /**
     * 简历详情, by the resume owner's user id or by the resume id; an empty one is left out.
     */
    public void getJianliInfo(int mRequestCode, String userId, String resumeId) {
        // If both ids are empty, the map stays empty and the request is still sent; if both are
        // given, both keys go out together.
        HashMap<String, String> mApiPachMap = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            mApiPachMap.put("userId", userId);
        }
        if (!TextUtils.isEmpty(resumeId)) {
            mApiPachMap.put("resumeId", resumeId);
        }
        excutPost(mRequestCode, Contents.GETJIANLIINFO, headers(), mApiPachMap);
    }

    //搜索简历，每页10条
    public void getJianLiList(int mRequestCode, String cityName, String content, int pageIndex) {
        // Delegates with a page size of 10, so pageIndex 2 sends pageIndex "2" and pageSize "10".
        getJianLiList(mRequestCode, cityName, content, pageIndex, 10);
    }

    //搜索简历
    public void getJianLiList(int mRequestCode, String cityName, String content, int pageIndex, int pageSize) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // A null or empty cityName or content leaves its key out entirely instead of sending "".
        if (!TextUtils.isEmpty(cityName)) {
            mApiPachMap.put("cityName", cityName);
        }
        if (!TextUtils.isEmpty(content)) {
            mApiPachMap.put("content", content);
        }
        mApiPachMap.put("pageIndex", String.valueOf(pageIndex));
        mApiPachMap.put("pageSize", String.valueOf(pageSize));
        excutPost(mRequestCode, Contents.SEACHERJIANLI, headers(), mApiPachMap);
    }

    //搜索职位，每页10条
    public void getJobSeacher(int mRequestCode, String content, String lat, String lon, int pageIndex) {
        getJobSeacher(mRequestCode, content, lat, lon, pageIndex, 10);
    }

    //搜索职位；lat/lon (when known) let the server give each position's distance
    public void getJobSeacher(int mRequestCode, String content, String lat, String lon, int pageIndex, int pageSize) {
        HashMap<String, String> mApiPachMap = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            mApiPachMap.put("content", content);
        }
        // lat and lon are checked separately, so one can be sent without the other when only one
        // is non-empty.
        if (!TextUtils.isEmpty(lat)) {
            mApiPachMap.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            mApiPachMap.put("lon", lon);
        }
        mApiPachMap.put("pageIndex", String.valueOf(pageIndex));
        mApiPachMap.put("pageSize", String.valueOf(pageSize));
        excutPost(mRequestCode, Contents.SHOUSUOZHIWEI, headers(), mApiPachMap);
    }

    @Override
    protected void onResponse(int requstCode, String response) {
        // The argument order flips here: backData takes the reply first and the code second.
        lisener.backData(response, requstCode);
    }

    @Override
    protected void onFailure(int requstCode, IOException e) {
        // The IOException is passed through unwrapped, with the same request code as the call that
        // failed.
        lisener.backFail(e, requstCode);
    }
}
