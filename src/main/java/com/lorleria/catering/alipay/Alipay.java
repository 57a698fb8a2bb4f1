package com.lorleria.catering.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: PayTask.payV2 runs off the main thread; the result goes back to the caller on the main
 * thread. resultStatus 9000 is paid, 8000 still being processed, 6001 cancelled, anything else
 * failed.
 */
public class Alipay {
    /**
     * The only code ever passed to onError.
     */
    public static final int ERROR_PAY = 2;  //支付失败

    private Activity mActivity;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface AlipayResultCallBack {
        void onSuccess(); //支付成功

        void onDealing();    //正在处理中

        void onError(int error_code);   //支付失败

        void onCancel();    //支付取消
    }

    private Alipay(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call makes a new instance bound to the given activity; nothing is shared between
     * payments.
     */
    public static Alipay getInstance(Activity activity) {
        return new Alipay(activity);
    }

    /**
     * 发起支付宝支付
     *
     * @param orderInfo the signed order string from the server
     */
    public void doPay(final String orderInfo, final AlipayResultCallBack callback) {
        // payV2 waits until the pay screen returns, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // A null result gives a null status and ends in onError.
                final String resultStatus = result == null ? null : result.get("resultStatus");
                // The callback runs on the main looper, so it may touch views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            callback.onSuccess();
                        } else if ("8000".equals(resultStatus)) {
                            callback.onDealing();
                        } else if ("6001".equals(resultStatus)) {
                            callback.onCancel();
                        } else {
                            callback.onError(ERROR_PAY);
                        }
                    }
                });
            }
        }).start();
    }
}
