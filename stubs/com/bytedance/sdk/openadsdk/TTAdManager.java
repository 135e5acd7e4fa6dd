// Stand-in for the Pangolin ad SDK: the ad manager made with the app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdManager(Context context, String appId) {
        Log.d(TTAdNative.TAG, "TTAdManager appId=" + appId + " package=" + context.getPackageName());
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.d(TTAdNative.TAG, "requestPermissionIfNecessary: nothing to ask here");
    }
}
