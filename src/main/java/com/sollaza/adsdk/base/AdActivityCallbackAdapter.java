package com.sollaza.adsdk.base;

/**
 * The game activity's lifecycle as the ad SDK hears it; each method is empty by default.
 */
public class AdActivityCallbackAdapter {
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
