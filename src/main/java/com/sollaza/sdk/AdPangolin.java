/*
 * Adapts a shared AdPangolinSDK singleton to the IAd interface. Construction initializes that
 * singleton, first through its app-level setup and then with the SDK parameters from ASCAdManager.
 * Every banner, interstitial, splash and video call, and each flag query, is forwarded to the same
 * instance, so all ad state lives there and not in this class.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAd;
import com.sollaza.sdk.utils.Arrays;

public class AdPangolin implements IAd {
    /**
     * Names reported by isSupportMethod; each entry matches one forwarding method below, so a new
     * method needs its name added here as well.
     */
    private String[] supportedMethods = new String[]
            {
                    "showBanner",
                    "hideBanner",
                    "showInters",
                    "getIntersFlag",
                    "showSplash",
                    "getSplashFlag",
                    "showVideo",
                    "getVideoFlag"
            };

    public AdPangolin(Activity activity) {
        // Every construction re-runs both init calls on the shared singleton, app setup before the
        // parameterized initSDK.
        AdPangolinSDK.getInstance().initAppSDK();
        AdPangolinSDK.getInstance().initSDK(ASCAdManager.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers by looking the name up in supportedMethods instead of inspecting the class
        // itself.
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void showBanner() {
        AdPangolinSDK.getInstance().showBanner();
    }

    @Override
    public void hideBanner() {
        AdPangolinSDK.getInstance().hideBanner();
    }

    @Override
    public void showInters() {
        AdPangolinSDK.getInstance().showInters();
    }

    @Override
    public boolean getIntersFlag() {
        return AdPangolinSDK.getInstance().getIntersFlag();
    }

    @Override
    public void showSplash() {
        AdPangolinSDK.getInstance().showSplash();
    }

    @Override
    public boolean getSplashFlag() {
        return AdPangolinSDK.getInstance().getSplashFlag();
    }

    @Override
    public void showVideo() {
        AdPangolinSDK.getInstance().showVideo();
    }

    @Override
    public boolean getVideoFlag() {
        return AdPangolinSDK.getInstance().getVideoFlag();
    }

}
