// Stand-in for the Pangolin ad SDK: a reward video ad. Showing it reports show, then completion
// and close once it has played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private static final int PLAY_MILLIS = 2000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.post(listener::onAdShow, 0);
        TTAdNative.post(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, PLAY_MILLIS);
    }
}
