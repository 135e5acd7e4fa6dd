// Stand-in for the Pangolin ad SDK: an image interstitial. Showing it reports show, then dismiss
// once the player has looked at it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {
    private static final int SHOW_MILLIS = 2000;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener listener;

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        TTAdNative.post(listener::onAdShow, 0);
        TTAdNative.post(listener::onAdDismiss, SHOW_MILLIS);
    }
}
