// Stand-in for the Pangolin ad SDK: a full-screen video ad. Showing it reports show, then
// completion and close once it has played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private static final int PLAY_MILLIS = 2000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.post(listener::onAdShow, 0);
        TTAdNative.post(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, PLAY_MILLIS);
    }
}
