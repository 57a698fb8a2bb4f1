/*
 * Holds the server addresses the app calls, as public static strings built once when the class is
 * first loaded. IP comes from the system property catering.ip, with a built-in default, and every
 * other field is IP with a path appended. Because the values are concatenated during class
 * initialization, the property must be set before any code touches this class. Reassigning IP
 * later leaves the other fields pointing at the old base.
 */
package com.lorleria.catering.info;

/**
 * 网络
 */

public class Contents {
    /**
     * Must end with a slash, since every path below is appended without one. For example, a value
     * B ending in a slash makes USERLOGIN equal to B followed by userApi/login.app. Declared first
     * because static fields initialize in textual order, so a later declaration would leave the
     * others built on the text null.
     */
    public static String IP = System.getProperty("catering.ip", "http://203.0.113.11:8080/repast/");
    /**
     * The only entry that points at an .html page rather than an .app endpoint.
     */
    public static String ARICTIC_URL = IP + "app/article/article.html";
    /**
     * All fields are non-final, so any class can replace a single URL at runtime without affecting
     * the rest.
     */
    public static String CURSYSTIME = IP + "userApi/getCurSysTimestamp.app";//获取系统时间
    public static String MSGCODE = IP + "userApi/getMsgCode.app";//获取发送验证码
    public static String USERLOGIN = IP + "userApi/login.app";//登录
    public static String GETCITY = IP + "cityApi/findEntityList.app";//获取城市列表
    public static String UPLOADUSERTYPE = IP + "userApi/updateUserCurrentIdCard.app";//修改角色类型
    public static String UPLOADUSERCITY = IP + "userApi/updateUserCurrentCity.app";//修改当前城市
    public static String GETSYSTEMCODE = IP + "codeApi/findCode.app";//获取数字字典信息
    /**
     * Paths with an auth segment, like this one, are grouped apart from open ones such as
     * CURSYSTIME. The code here only builds the strings and attaches nothing for authentication.
     */
    public static String GETUSERINFO = IP + "userApi/auth/findUserInfo.app";//获取个人信息
    public static String UPLOADFILE = IP + "commonApi/updateFile.app";//上传图片
    public static String UPLOADUSERINFO = IP + "userApi/auth/updateUserInfo.app";//修改个人信息
    public static String DELETEFILE = IP + "commonApi/deleteFile.app";//删除图片
    public static String GETCOMPANYINFO = IP + "companyApi/auth/findEntityInfo.app";//获取公司信息
    public static String GETCHNAGLIANG = IP + "constantApi/findEntityList.app";//获取常量列表
    public static String UPDATECOMPANY = IP + "companyApi/auth/updateEntityInfo.app";//保存编辑企业信息
    public static String GETZHIWEILIST = IP + "companyPositionApi/auth/findEntityList.app";//获取职位列表
    public static String DELTEZHIWEI = IP + "companyPositionApi/auth/deleteEntity.app";//删除职位
    public static String BOSSGETZHIWEIINFO = IP + "companyPositionApi/auth/findEntityInfo.app";//获取职位详情
    public static String BOSSUPLOADZHIWEI = IP + "companyPositionApi/auth/updateEntityInfo.app";//保存职位
    /**
     * GETZHIWEITYPELIST and GETZHIWEILEIXING hold the same string, so changing this path means
     * changing both.
     */
    public static String GETZHIWEITYPELIST = IP + "positionTypeApi/findPositionTypeTreeList.app";//获取职位类别
    public static String ZHIWEISTATUS = IP + "companyPositionApi/auth/updateEntityState.app";//修改职位状态
    public static String SAVECONSOLELOG = IP + "consultLogApi/auth/saveConsultLog.app";//保存咨询记录
    public static String GETCONSLOGLIST = IP + "consultLogApi/auth/findEntityList.app";//获取咨询记录列表
    public static String GETJIANLIINFO = IP + "resumeApi/auth/findResumeInfo.app";//获取简历信息
    public static String DELETECONSOLO = IP + "consultLogApi/auth/deleteConsultLog.app";//删除咨询记录
    public static String ADDZHAOSHANG = IP + "companyJoinApi/auth/updateEntityInfo.app";//添加招商引资
    public static String GETZHAOSHANGXINGQING = IP + "companyJoinApi/auth/findEntityInfo.app";//获取招商引资详情
    public static String GETZHAOSHANGLIST = IP + "companyJoinApi/auth/findEntityList.app";//获取招商引资列表
    public static String ZHAOSHANGOPNEN = IP + "companyJoinApi/auth/updateEntityState.app";//改变招商引资状态
    public static String ELETEZHASHANG = IP + "companyJoinApi/auth/deleteEntity.app";//删除招商引资
    public static String GETZHAOSHANGSTATUS = IP + "companyJoinApi/auth/findEntityInfoState.app";//获取招商引资发布状态
    public static String GETGUANGGAOINFO = IP + "advertisApi/auth/findEntityInfo.app";//获取广告详情
    public static String ADDGUANGGAO = IP + "advertisApi/auth/updateEntityInfo.app";//添加广告
    public static String GETGUANGGAOSTATUS = IP + "advertisApi/auth/findEntityInfoState.app";//查看广告发布状态
    public static String GETGUANGGAOLIST = IP + "advertisApi/auth/findEntityList.app";//获取广告列表
    public static String DELETEGUANGGAO = IP + "advertisApi/auth/deleteEntity.app";//删除广告
    public static String OPENGUANGGAO = IP + "advertisApi/auth/updateEntityState.app";//开启，暂停广告
    public static String MODIFYJIANLI = IP + "resumeApi/auth/updateResumeInfo.app";//编辑简历信息；
    public static String GETZHIWEILEIXING = IP + "positionTypeApi/findPositionTypeTreeList.app";//获取职位类型；
    public static String GETGONGZHUOJINGLI = IP + "workExperienceApi/auth/findEntityInfo.app";//获取简历中的工作经历信息；
    public static String ADDGONGZHUO = IP + "workExperienceApi/auth/updateEntityInfo.app";//添加工作经历；
    public static String DELETEGONGZHUOJINGLI = IP + "workExperienceApi/auth/deleteEntity.app";//删除工作经历；
    public static String GETJIAOYUINFO = IP + "educationExperienceApi/auth/findEntityInfo.app";//获取简历教育详情；
    public static String ADDJIAOYUJINGLI = IP + "educationExperienceApi/auth/updateEntityInfo.app";//添加教育经历；
    public static String DELTEJIAOYU = IP + "educationExperienceApi/auth/deleteEntity.app";//删除教育经历；
    public static String GETARITCWENZHANG = IP + "articleApi/auth/findCountArticleTypeList.app";//获取文章类型；
    public static String GETWENZHANGLIEBIAO = IP + "articleApi/auth/findArticleList.app";//文章列表分页；
    public static String ZHIWEISHOUCANGLIST = IP + "collectApi/auth/findPositionCollectList.app";//职位收藏列表；
    public static String JIANLISHOUCHANG = IP + "collectApi/auth/findResumeCollectList.app";//简历收藏列表；
    public static String BOSSHOME = IP + "userApi/auth/findHomeResumeList.app";//首页求职信息；
    public static String SHOUCHANG = IP + "collectApi/auth/updateEntityInfo.app";//收藏；
    public static String XIAOXILIST = IP + "messageLogApi/auth/findUserMessageList.app";//消息列表；
    public static String SEACHERJIANLI = IP + "resumeApi/auth/findEntityListByUser.app";//搜索简历；
    public static String JOBHOME = IP + "userApi/auth/findHomePositionList.app";//首页求职；
    public static String SHOUSUOZHIWEI = IP + "companyPositionApi/auth/findEntityListByUser.app";//搜索职位；
    public static String ZHIWEIXIANG = IP + "companyPositionApi/auth/findPositionDetail.app";//职位详情；
    public static String ZHAOSHANGHOME = IP + "companyJoinApi/auth/findEntityListbyClient.app";//招商首页；
    /**
     * Unlike the other articleApi endpoints, this one has no auth segment in its path.
     */
    public static String WENZHANGXIANGQING = IP + "articleApi/findEntityInfo.app";//文章详情；

}
