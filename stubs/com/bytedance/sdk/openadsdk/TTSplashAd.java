// Stand-in for the Pangolin ad SDK: a splash ad. It reports its show once its listener is set,
// its time over a few seconds later, and a click on its view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    private static final int SHOW_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdNative.INTERACTION_TYPE_LANDING_PAGE));
        TTAdNative.post(() -> listener.onAdShow(view, TTAdNative.INTERACTION_TYPE_LANDING_PAGE), 0);
        TTAdNative.post(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
