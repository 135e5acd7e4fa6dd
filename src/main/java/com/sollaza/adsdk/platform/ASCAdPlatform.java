/*
 * Forwards the game's ad calls to the IAd adapter that ASCAdManager created from the params,
 * asking the adapter about each method name first. initAdSdk must come first, since every other
 * call looks the adapter up through ASCAdManager. The banner calls also record the hidden state in
 * AdControl, and the flag queries answer false when the adapter lacks the method.
 */
package com.sollaza.adsdk.platform;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAd;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.log.Log;

/**
 * The game's entry to the ad side: each call goes to the ad adapter when it supports it, and is
 * logged otherwise.
 */
public class ASCAdPlatform {
    private static ASCAdPlatform instance;

    public static ASCAdPlatform getInstance() {
        if (instance == null) {
            instance = new ASCAdPlatform();
        }
        return instance;
    }

    public void initAdSdk(Activity activity, ASCAdInitListener listener) {
        ASCAdManager.getInstance().init(activity, listener);
    }

    private IAd ad() {
        return ASCAdManager.getInstance().getAdapter();
    }

    /**
     * Whether the ad adapter supports the method; logged when it does not.
     */
    private boolean supports(String method) {
        if (ad().isSupportMethod(method)) {
            return true;
        }
        Log.d("ASCSDK", "the ad adapter does not support " + method);
        return false;
    }

    public void showBanner() {
        // The hidden state changes before the support check, so AdControl follows the game's
        // request even when the adapter cannot act on it.
        AdControl.getInstance().setBannerHide(false);
        if (supports("showBanner")) {
            ad().showBanner();
        }
    }

    public void hideBanner() {
        AdControl.getInstance().setBannerHide(true);
        if (supports("hideBanner")) {
            ad().hideBanner();
        }
    }

    public void showInters() {
        if (supports("showInters")) {
            ad().showInters();
        }
    }

    public boolean getIntersFlag() {
        // The && short-circuits: the adapter's flag is read only after the name check passes, so
        // an unsupported query answers false.
        return supports("getIntersFlag") && ad().getIntersFlag();
    }

    public void showSplash() {
        if (supports("showSplash")) {
            ad().showSplash();
        }
    }

    public boolean getSplashFlag() {
        return supports("getSplashFlag") && ad().getSplashFlag();
    }

    public void showVideo() {
        if (supports("showVideo")) {
            ad().showVideo();
        }
    }

    public boolean getVideoFlag() {
        return supports("getVideoFlag") && ad().getVideoFlag();
    }
}
