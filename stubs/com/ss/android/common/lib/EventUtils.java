// Stand-in for ByteDance AppLog: the game events it records, here logged.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "AppLog";

    public static void setRegister(String method, boolean isSuccess) {
        Log.d(TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d(TAG, "purchase type=" + contentType + " name=" + contentName + " id=" + contentId + " number="
                + contentNumber + " channel=" + paymentChannel + " currency=" + currency + " success=" + isSuccess
                + " amount=" + currencyAmount);
    }
}
