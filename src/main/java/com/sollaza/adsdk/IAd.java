package com.sollaza.adsdk;

/**
 * An ad channel. ASCAdPlatform calls a method only when isSupportMethod names it.
 */
public interface IAd {
    boolean isSupportMethod(String methodName);

    void showBanner();

    void hideBanner();

    void showInters();

    boolean getIntersFlag();

    void showSplash();

    boolean getSplashFlag();

    void showVideo();

    boolean getVideoFlag();
}
