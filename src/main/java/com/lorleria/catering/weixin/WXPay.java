package com.lorleria.catering.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付 on the WeChat OpenSDK. Without the WeChat app (or with one too old to pay) nothing can be
 * paid, and the caller hears onError(NO_OR_LOW_WX) at once. Otherwise the order goes to WeChat,
 * whose answer comes back through onResp.
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1;   //未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;  //支付参数错误
    public static final int ERROR_PAY = 3;  //支付失败

    /**
     * There is one instance per process, and a later getInstance keeps the first appid.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess(); //支付成功

        void onError(int error_code);   //支付失败

        void onCancel();    //支付取消
    }

    private WXPay(Context context, String wx_appid) {
        // The application context is used so the singleton holds no activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(wx_appid);
    }

    public static WXPay getInstance(Context context, String wx_appid) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
        return mWXPay;
    }

    /**
     * 发起微信支付
     *
     * @param pay_param the order as JSON: appid, partnerid, prepayid, package, noncestr, timestamp,
     *                  sign
     */
    public void doPay(String pay_param, WXPayResultCallBack callback) {
        // The callback is stored before the checks, so the early errors reach this callback too.
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            // The method returns at once, so nothing is sent to WeChat for this order.
            mCallback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // Malformed JSON also lands in ERROR_PAY_PARAM.
            JSONObject param = new JSONObject(pay_param);
            // getString throws when a key is missing, so any absent field gives ERROR_PAY_PARAM.
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            mCallback.onError(ERROR_PAY_PARAM);
            return;
        }
        // The result does not come from this call; it arrives later through onResp.
        mWXApi.sendReq(req);
    }

    /**
     * 支付回调: WeChat's errCode for the order sent by doPay (0 paid, -2 cancelled, else failed).
     */
    public void onResp(int error_code) {
        // A reply with no pending callback, such as a second reply to the same order, is dropped.
        if (mCallback == null) {
            return;
        }
        if (error_code == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        // The callback is cleared so that one order's callback hears at most one reply.
        mCallback = null;
    }
}
