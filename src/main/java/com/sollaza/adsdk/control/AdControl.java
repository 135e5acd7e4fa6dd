/*
 * Reads the banner's settings from the params that ASCAdManager holds, and keeps two flags, hidden
 * and shown, in a process-wide singleton. Every getter reads the params again on each call, so
 * ASCAdManager.init must have run first. ASCAdPlatform sets the hidden flag before it hands show
 * or hide to the ad adapter.
 */
package com.sollaza.adsdk.control;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.SDKParams;

/**
 * The banner's switches from the SDK params, and its hide and shown states.
 */
public class AdControl {
    private static AdControl instance;
    /**
     * Set by ASCAdPlatform.hideBanner and cleared by showBanner, even when the adapter does not
     * support the call.
     */
    private boolean bannerHide = false;
    private boolean bannerShow = false;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    private SDKParams params() {
        return ASCAdManager.getInstance().getSDKParams();
    }

    public boolean getBannerEnable() {
        return params().getBoolean("BANNER_ENABLE");
    }

    public boolean getBannerMoveFlag() {
        return params().getBoolean("BANNER_MOVE_FLAG");
    }

    public String getBannerMoveDirect() {
        return params().getString("BANNER_MOVE_DIRECT");
    }

    public int getBannerMoveDistance() {
        return params().getInt("BANNER_MOVE_DISTANCE");
    }

    /**
     * Milliseconds before a new banner is loaded after the player disliked one.
     */
    public int getBannerCloseReloadTime() {
        return params().getInt("BANNER_CLOSE_RELOAD_TIME");
    }

    public boolean isBannerHide() {
        return bannerHide;
    }

    public void setBannerHide(boolean bannerHide) {
        this.bannerHide = bannerHide;
    }

    public boolean isBannerShow() {
        return bannerShow;
    }

    public void setBannerShow(boolean bannerShow) {
        this.bannerShow = bannerShow;
    }
}
