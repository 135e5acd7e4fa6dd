package com.sollaza.adsdk.platform;

/**
 * The game's listener of ad results; each gets whether the ad was clicked or, for a video,
 * played to the end.
 */
public interface ASCAdInitListener {
    void onIntersResult(String msg);

    void onBannerResult(String msg);

    void onSplashResult(String msg);

    void onVideoResult(String msg);
}
