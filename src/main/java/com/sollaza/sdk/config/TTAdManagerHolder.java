package com.sollaza.sdk.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.sollaza.adsdk.ASCAdManager;

/**
 * Holds the Pangolin ad manager, made once with the Pangolin app id from the SDK params.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static void init(Context context) {
        if (sManager == null) {
            sManager = new TTAdManager(context, ASCAdManager.getInstance().getSDKParams().getString("PANGOLIN_AD_APPID"));
        }
    }

    public static TTAdManager get() {
        return sManager;
    }
}
