// Stand-in for the Pangolin ad SDK: a banner ad. It reports its show once its listener is set, and
// a click on its view.
package com.bytedance.sdk.openadsdk;

import android.util.Log;
import android.view.View;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final View view;

    TTBannerAd(View view) {
        this.view = view;
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        Log.d(TTAdNative.TAG, "banner slide interval " + intervalMillis + " ms");
    }

    public void setBannerInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdNative.INTERACTION_TYPE_LANDING_PAGE));
        TTAdNative.post(() -> listener.onAdShow(view, TTAdNative.INTERACTION_TYPE_LANDING_PAGE), 0);
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        Log.d(TTAdNative.TAG, "banner dislike callback set");
    }
}
