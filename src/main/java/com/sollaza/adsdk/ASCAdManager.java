package com.sollaza.adsdk;

import android.app.Activity;
import android.app.Application;

import com.sollaza.adsdk.base.AdActivityCallbackAdapter;
import com.sollaza.adsdk.platform.ASCAdInitListener;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.SDKParams;
import com.sollaza.sdk.log.Log;

/**
 * The ad core: the game's activity, the SDK params, the ad adapter named in the params, the
 * listener of ad results and the activity callback set by the ad SDK.
 */
public class ASCAdManager {
    private static ASCAdManager instance;
    private Activity context;
    private SDKParams sdkParams;
    private IAd adapter;
    private ASCAdInitListener listener;
    private AdActivityCallbackAdapter activityCallback;

    public static ASCAdManager getInstance() {
        if (instance == null) {
            instance = new ASCAdManager();
        }
        return instance;
    }

    public void init(Activity activity, ASCAdInitListener listener) {
        this.context = activity;
        this.listener = listener;
        // The platform side, initialised first in the same call, has already read the params.
        this.sdkParams = ASCSDK.getInstance().getSDKParams();
        adapter = (IAd) ASCSDK.newAdapter(sdkParams.getString("AD_ADAPTER"), activity);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public IAd getAdapter() {
        return adapter;
    }

    public void setActivityCallback(AdActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    /**
     * Whether the ad type (ad_inters, ad_splash, ad_video) is switched on in the params.
     */
    public boolean getAdInfoMsg(String type) {
        return sdkParams.getBoolean(type);
    }

    public boolean getAdInfoMsg(String type, boolean openFlag) {
        return getAdInfoMsg(type);
    }

    /**
     * type: 1 banner, 2 inters, 3 video, 4 splash; action: 1 show, 2 click.
     */
    public void setUserAdInfo(int type, int action) {
        Log.d("ASCSDK", "setUserAdInfo type:" + type + " action:" + action);
    }

    public void setCallbackForAdClose(String type, boolean flag) {
        String msg = String.valueOf(flag);
        if ("ad_inters".equals(type)) {
            listener.onIntersResult(msg);
        } else if ("ad_splash".equals(type)) {
            listener.onSplashResult(msg);
        } else if ("ad_video".equals(type)) {
            listener.onVideoResult(msg);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        ASCSDK.getInstance().runOnMainThread(runnable);
    }
}
