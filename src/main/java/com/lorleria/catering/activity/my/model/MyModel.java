/*
 * Builds authenticated POST requests for user, company, position, consumption log, ad, resume and
 * city data, and passes each result to a listener. Every public request method does the same
 * steps. It reads the saved token, puts it in a new header map with api-version 1, and may build a
 * parameter map. It then hands the request code, a Contents URL constant, the headers and the
 * parameters to the inherited excutPost. Responses and I/O failures come back through the
 * overridden onResponse and onFailure, which forward them with the request code to the inherited
 * lisener. The class declares no fields, so nothing it declares carries over between calls.
 */
package com.lorleria.catering.activity.my.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.HashMap;

/**
 * Every request ends in the same two callbacks. The request code passed in by the caller is what
 * these callbacks hand on to the listener, so it is the only value here that ties a result to the
 * call that asked for it.
 */
public class MyModel extends BaseModel {


    /**
     * Nothing in this class reads the context; it only goes up to BaseModel.
     */
    public MyModel(Context mContext) {
        super(mContext);
    }

    //  获取用户资料信息
    public void getUserInfo(int RequstCode) {
        // The token is read again on every call, so a token saved or cleared after this model is
        // built is used by the next request. If no token is stored, the default empty string is
        // sent as the header value. The cast means the stored value must be a String, or a
        // ClassCastException is thrown.
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        // This endpoint takes headers only, so null goes in the parameter slot.
        excutPost(RequstCode, Contents.GETUSERINFO, mHeardMap, null);
    }


    //修改用户资料
    public void modifyUserInfo(int Request, String key, String value) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // The caller picks the field name, and the map sent holds exactly that one entry. Updating
        // several fields at once needs the map overload below.
        mApiPachMap.put(key, value);
        excutPost(Request, Contents.UPLOADUSERINFO, mHeardMap, mApiPachMap);
    }

    /**
     * Overload for updating several fields in one request. The caller's map is handed to excutPost
     * with no checks, so an empty or null map is sent as given.
     */
    public void modifyUserInfo(int Request, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        excutPost(Request, Contents.UPLOADUSERINFO, mHeardMap, mApiPachMap);
    }

    /**
     * The path is the only parameter. No emptiness check is made, so a null or empty path is sent
     * as it is.
     */
    public void deletefile(int Request, String path) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("path", path);
        excutPost(Request, Contents.DELETEFILE, mHeardMap, mApiPachMap);
    }

    //修改用户的身份类型
    public void modifyUserType(int mRequestCode, String type) {
        // The user id comes from the saved "id" preference, not from an argument, so this call
        // always targets the user whose id is stored on the device. If none is stored, userId is
        // sent as an empty string.
        String mUserId = (String) SharedPreferencesUtils.getParam("id", "");
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        // Headers here are added in the opposite order to getUserInfo. This has no effect, because
        // HashMap keeps no insertion order.
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("currentUserType", type);
        mApiPachMap.put("userId", mUserId);
        excutPost(mRequestCode, Contents.UPLOADUSERTYPE, mHeardMap, mApiPachMap);

    }


    // 获取企业信息
    public void getCompanyInfo(int mRequestId) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        // Headers only. The request takes no parameters.
        excutPost(mRequestId, Contents.GETCOMPANYINFO, mHeardMap, null);
    }

    // 获取行业类别
    public void getChangLiang(int mRequestCode, String type) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // It sends "type" the same way getSytemCode does, but to the GETCHNAGLIANG endpoint
        // instead of GETSYSTEMCODE.
        mApiPachMap.put("type", type);
        excutPost(mRequestCode, Contents.GETCHNAGLIANG, mHeardMap, mApiPachMap);
    }


    //修改企业信息
    public void uploadCompany(int mRequestCode, HashMap<String, String> mHashMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        // The caller's map is sent directly as the parameters, with no keys added or checked here.
        excutPost(mRequestCode, Contents.UPDATECOMPANY, mHeardMap, mHashMap);


    }

    //获取职位列表
    public void getZhiWeiList(int mRequestCode, String key1, String value1, String key2, String value2, int pageIndex, int pageSize) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Each optional filter pair is added only when both its key and its value are non-empty.
        // For example, key1 "x" with value1 "" adds nothing. If key1 equals key2, the second put
        // overwrites the first.
        if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value1)) {
            mApiPachMap.put(key1, value1);
        }
        if (!TextUtils.isEmpty(key2) && !TextUtils.isEmpty(value2)) {
            mApiPachMap.put(key2, value2);
        }
        // Paging values go out as decimal strings, so pageIndex 3 becomes "3". There is no range
        // check, so zero or negative values are sent unchanged.
        mApiPachMap.put("pageIndex", String.valueOf(pageIndex));
        mApiPachMap.put("pageSize", String.valueOf(pageSize));
        excutPost(mRequestCode, Contents.GETZHIWEILIST, mHeardMap, mApiPachMap);
    }

    //供bss端用的删除职位信息
    public void deleteZhiWei(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // The id is the only parameter and is not checked, so null or empty ids reach the server
        // as given.
        mApiPachMap.put("id", id);
        excutPost(mRequestCode, Contents.DELTEZHIWEI, mHeardMap, mApiPachMap);
    }

    //供bss用的。查看职位详情
    public void getBossZhiWeiInfo(int mRequestCode, String zhiweiid) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // The position id is sent under the key "id", not under its argument name.
        mApiPachMap.put("id", zhiweiid);
        excutPost(mRequestCode, Contents.BOSSGETZHIWEIINFO, mHeardMap, mApiPachMap);
    }

    //供bss。添加或者修改职位信息
    public void updateBossZhiWeiInfo(int mRequestCode, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("token", mToken);
        mHeardMap.put("api-version", "1");
        // One caller-built map covers both the add and the modify case here. The map's contents
        // alone tell the server which one it is.
        excutPost(mRequestCode, Contents.BOSSUPLOADZHIWEI, mHeardMap, mApiPachMap);
    }

    /**
     * This sends the same request shape as getSystemParment: both put "type" into the map and post
     * to GETSYSTEMCODE.
     */
    public void getSytemCode(int mRequestCode, String code) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);

        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("type", code);
        excutPost(mRequestCode, Contents.GETSYSTEMCODE, mHeardMap, mApiPachMap);

    }

    public void getZhiWeiTypeList(int mRequestCode) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // Headers only. Note that getPosiiotnList uses a different endpoint, GETZHIWEILEIXING.
        excutPost(mRequestCode, Contents.GETZHIWEITYPELIST, mHeardMap, null);
    }


    public void modifyZhiWeiStatus(int mRequestCode, String id, String isSee) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Both id and isSee are required keys and are sent without checks. isSee is passed as a
        // string exactly as the caller gives it.
        mApiPachMap.put("id", id);
        mApiPachMap.put("isSee", isSee);
        excutPost(mRequestCode, Contents.ZHIWEISTATUS, mHeardMap, mApiPachMap);
    }

    //保存消费记录
    public void saveConslog(int mRequestCode, String type, String objid, String payway) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // The three arguments are renamed on the wire to objType, objId and payWay. A null value
        // still creates its key.
        mApiPachMap.put("objType", type);
        mApiPachMap.put("objId", objid);
        mApiPachMap.put("payWay", payway);
        excutPost(mRequestCode, Contents.SAVECONSOLELOG, mHeardMap, mApiPachMap);
    }

    public void getConslogList(int mRequestCode, String userId, String objid, int pageIndex) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // userId and objId are separate optional filters, each left out when null or empty. With
        // both left out, only the paging keys are sent.
        if (!TextUtils.isEmpty(userId)) {
            mApiPachMap.put("userId", userId);
        }

        if (!TextUtils.isEmpty(objid)) {
            mApiPachMap.put("objId", objid);
        }
        mApiPachMap.put("pageIndex", String.valueOf(pageIndex));
        // Page size is fixed at 10 here, unlike the other list methods, which take it as an
        // argument.
        mApiPachMap.put("pageSize", String.valueOf(10));
        excutPost(mRequestCode, Contents.GETCONSLOGLIST, mHeardMap, mApiPachMap);
    }


    public void getJianliInfo(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // With a non-empty id, userId selects whose record to fetch. With a null or empty id, no
        // parameter map is built and null is passed instead of an empty map.
        if (!TextUtils.isEmpty(id)) {
            HashMap<String, String> mApiPachMap = new HashMap<>();
            mApiPachMap.put("userId", id);
            excutPost(mRequestCode, Contents.GETJIANLIINFO, mHeardMap, mApiPachMap);
        } else {
            excutPost(mRequestCode, Contents.GETJIANLIINFO, mHeardMap, null);
        }


    }

    //删除消费记录
    public void deleteConslot(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        excutPost(mRequestCode, Contents.DELETECONSOLO, mHeardMap, mApiPachMap);
    }


    //添加招商

    public void addZhaoShang(int mRequestCode, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // The whole parameter map is logged at verbose level before sending. Because toString is
        // called on it, mApiPachMap must not be null, or a NullPointerException is thrown before
        // any request is made.
        Log.v("map", "提交的参数=" + mApiPachMap.toString());
        excutPost(mRequestCode, Contents.ADDZHAOSHANG, mHeardMap, mApiPachMap);

    }

    //招商详情
    public void getZhaoShangInfo(int mRequestCode, String id, String selectType) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Both keys are always put, so a null selectType still creates the key.
        mApiPachMap.put("id", id);
        mApiPachMap.put("selectType", selectType);
        excutPost(mRequestCode, Contents.GETZHAOSHANGXINGQING, mHeardMap, mApiPachMap);
    }


    //招商列表
    public void getZhaoShangList(int mRequestCode, String payState, String auditState, String isSee, String past, int pageIndex, int pageSize) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Four independent filters, each left out when null or empty. For example, if only
        // auditState is "1", the map holds auditState, pageIndex and pageSize.
        if (!TextUtils.isEmpty(payState)) {
            mApiPachMap.put("payState", payState);
        }
        if (!TextUtils.isEmpty(auditState)) {
            mApiPachMap.put("auditState", auditState);
        }
        if (!TextUtils.isEmpty(isSee)) {
            mApiPachMap.put("isSee", isSee);
        }
        if (!TextUtils.isEmpty(past)) {
            mApiPachMap.put("past", past);
        }

        // Concatenating with "" gives the same decimal string as String.valueOf in getZhiWeiList.
        mApiPachMap.put("pageIndex", pageIndex + "");
        mApiPachMap.put("pageSize", pageSize + "");
        excutPost(mRequestCode, Contents.GETZHAOSHANGLIST, mHeardMap, mApiPachMap);
    }


    //招商的打开或是关闭
    public void uplodZhaoShangStatus(int mRequestCode, String id, String isSee) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        mApiPachMap.put("isSee", isSee);
        // This has the same shape as modifyZhiWeiStatus and modefiyGuangGaoStatus, but posts to
        // ZHAOSHANGOPNEN.
        excutPost(mRequestCode, Contents.ZHAOSHANGOPNEN, mHeardMap, mApiPachMap);
    }

    //删除招商
    public void deleteZhaoShang(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // The id is the only parameter. This posts to the ELETEZHASHANG constant.
        excutPost(mRequestCode, Contents.ELETEZHASHANG, mHeardMap, mApiPachMap);
    }

    //获取当前招商的状态
    public void getZhaoShangStatus(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // It looks up the state of one record by its "id" and sends no other parameters.
        excutPost(mRequestCode, Contents.GETZHAOSHANGSTATUS, mHeardMap, mApiPachMap);
    }

    //获取当前广告的详情
    public void getGuangGaoInfo(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // It sends the same single "id" as getGuangGaoStatus, but to the GETGUANGGAOINFO endpoint.
        excutPost(mRequestCode, Contents.GETGUANGGAOINFO, mHeardMap, mApiPachMap);
    }


    //添加广告
    public void addGuangGaoInfo(int mRequestCode, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // The caller-built map is passed through without logging or checks, unlike addZhaoShang.
        excutPost(mRequestCode, Contents.ADDGUANGGAO, mHeardMap, mApiPachMap);
    }

    //获取广告状态
    public void getGuangGaoStatus(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // Only the id is sent; the response shape is set by the server.
        excutPost(mRequestCode, Contents.GETGUANGGAOSTATUS, mHeardMap, mApiPachMap);
    }

    //广告列表
    public void getGuangGaoList(int mRequestCode, int pageIndex, int pageSize) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Both paging values are required and are sent as strings, for example "1" and "20".
        mApiPachMap.put("pageIndex", pageIndex + "");
        mApiPachMap.put("pageSize", pageSize + "");
        excutPost(mRequestCode, Contents.GETGUANGGAOLIST, mHeardMap, mApiPachMap);
    }

    //删除广告招商
    public void deleteGuangGao(int mRequestcode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // The id is the only parameter and is not checked for null or emptiness.
        excutPost(mRequestcode, Contents.DELETEGUANGGAO, mHeardMap, mApiPachMap);
    }

    //修改广告状态
    public void modefiyGuangGaoStatus(int mRequestCode, String id, String isSee) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        mApiPachMap.put("isSee", isSee);
        // isSee is passed exactly as the caller gives it, with no check against allowed values.
        excutPost(mRequestCode, Contents.OPENGUANGGAO, mHeardMap, mApiPachMap);
    }

    //修改简历
    public void modifyJianLi(int mRequestCode, String key, String value) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // A single caller-named field is sent, like the single-field modifyUserInfo, but to
        // MODIFYJIANLI.
        mApiPachMap.put(key, value);
        excutPost(mRequestCode, Contents.MODIFYJIANLI, mHeardMap, mApiPachMap);
    }

    /**
     * Multi-field form of modifyJianLi. The caller's map is sent unchanged.
     */
    public void modifyJianLi(int mRequestCode, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        excutPost(mRequestCode, Contents.MODIFYJIANLI, mHeardMap, mApiPachMap);
    }


    public void getPosiiotnList(int mRequestCode) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // Headers only, to GETZHIWEILEIXING. This is a different endpoint from the one
        // getZhiWeiTypeList uses.
        excutPost(mRequestCode, Contents.GETZHIWEILEIXING, mHeardMap, null);
    }


    public void getCityList(int mRequestCode) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // Headers only. The whole city list is requested with no filter or paging.
        excutPost(mRequestCode, Contents.GETCITY, mHeardMap, null);
    }


    //获取工作或是经验详情
    public void getGongZhuoJinliInfo(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // It fetches one record by "id"; the id is not checked.
        excutPost(mRequestCode, Contents.GETGONGZHUOJINGLI, mHeardMap, mApiPachMap);

    }

    //添加或是修改工作或是经历
    public void addGongZhuoJinLi(int mRequest, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // One call covers both add and modify. Whatever the caller puts in the map decides which
        // one the server does.
        excutPost(mRequest, Contents.ADDGONGZHUO, mHeardMap, mApiPachMap);
    }


    //删除工作经历
    public void deleteGongZhuoJili(int mRequest, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // The id is sent as the only parameter to DELETEGONGZHUOJINGLI.
        excutPost(mRequest, Contents.DELETEGONGZHUOJINGLI, mHeardMap, mApiPachMap);
    }

    //查询教育经历
    public void getJiaoYuInfo(int mRequestCode, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // It fetches one record by "id", in the same shape as getGongZhuoJinliInfo, but from
        // GETJIAOYUINFO.
        excutPost(mRequestCode, Contents.GETJIAOYUINFO, mHeardMap, mApiPachMap);
    }

    //添加或是修改教育经历
    public void addJiaoYuJinLi(int mRequeqs, HashMap<String, String> mApiPachMap) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        // The caller's map is passed through unchanged to ADDJIAOYUJINGLI.
        excutPost(mRequeqs, Contents.ADDJIAOYUJINGLI, mHeardMap, mApiPachMap);

    }

    //删除教育经历
    public void deleteJiaoYu(int mRequeqs, String id) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("id", id);
        // The id is sent as the only parameter to the DELTEJIAOYU endpoint.
        excutPost(mRequeqs, Contents.DELTEJIAOYU, mHeardMap, mApiPachMap);
    }

    //职位收藏列表
    public void zhiWeiShouChangList(int mRequestCode, String lat, String lon, int pageIndex, int pageSize) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // lat and lon are optional and checked separately, so one can be sent without the other.
        // They are passed as the caller's strings with no parsing.
        if (!TextUtils.isEmpty(lat)) {
            mApiPachMap.put("lat", lat);
        }

        if (!TextUtils.isEmpty(lon)) {
            mApiPachMap.put("lon", lon);
        }
        mApiPachMap.put("pageIndex", pageIndex + "");
        mApiPachMap.put("pageSize", pageSize + "");
        excutPost(mRequestCode, Contents.ZHIWEISHOUCANGLIST, mHeardMap, mApiPachMap);
    }

    public void jianLiShouChangList(int mRequestCode, int pageIndex, int pageSize) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        // Only the paging keys are sent; there are no filters.
        mApiPachMap.put("pageIndex", pageIndex + "");
        mApiPachMap.put("pageSize", pageSize + "");
        excutPost(mRequestCode, Contents.JIANLISHOUCHANG, mHeardMap, mApiPachMap);

    }

    /**
     * This sends the same request as getSytemCode; only the method and argument names differ.
     */
    public void getSystemParment(int mRequestCode, String type) {
        String mToken = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> mHeardMap = new HashMap<>();
        mHeardMap.put("api-version", "1");
        mHeardMap.put("token", mToken);
        HashMap<String, String> mApiPachMap = new HashMap<>();
        mApiPachMap.put("type", type);
        excutPost(mRequestCode, Contents.GETSYSTEMCODE, mHeardMap, mApiPachMap);
    }

    @Override
    protected void onResponse(int requstCode, String response) {
        // The raw response string is forwarded unparsed, together with the request code. lisener
        // is not null-checked here, so it must be set before a response arrives.
        lisener.backData(response, requstCode);
    }

    @Override
    protected void onFailure(int requstCode, IOException e) {
        // The IOException itself is passed on, so the listener decides how to report it.
        lisener.backFail(e, requstCode);
    }
}
