// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): billing, so payV2 answers unpaid
// (resultStatus "4000", memo saying Alipay is not available) unless a test has called
// setPaidForTest(true). When set paid it does what Alipay does for a paid order: it POSTs the form
// out_trade_no=<order>&trade_status=TRADE_SUCCESS to the order's notify_url (both read from the
// orderInfo string's url-encoded key=value pairs), then answers resultStatus "9000". Call payV2 off
// the main thread, as with the SDK.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    private static volatile boolean paidForTest;

    /** Test switch: true makes payV2 pay (and notify the merchant); false (the default) answers unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * showPayLoading and the activity are ignored, so no Alipay screen shows, unlike the SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paidForTest) {
            result.put("resultStatus", "4000");
            result.put("memo", "Alipay is not available on this device");
            result.put("result", "");
            return result;
        }
        Map<String, String> params = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Request request = new Request.Builder().url(params.get("notify_url")).post(new FormBody.Builder()
                    .add("out_trade_no", params.get("out_trade_no"))
                    .add("trade_status", "TRADE_SUCCESS")
                    .build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                Log.d("PayTask", "notify " + params.get("notify_url") + " -> " + response.code());
            }
        } catch (Exception e) {
            // Alipay has taken the money even when the merchant's notify fails.
            Log.w("PayTask", "notify_url call failed", e);
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
