// Stand-in for the Pangolin ad SDK: loads ads. A load with an empty or missing code id reports
// onError; any other gives the ad. Every answer comes on the main thread after the call returns.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public class TTAdNative {
    static final String TAG = "TTAdSdk";
    /** The interaction type the ads here report: a landing page opens on a click. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private static final int ERROR_EMPTY_CODE_ID = -1;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    interface CommonListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends CommonListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface InteractionAdListener extends CommonListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /** A plain view of one colour standing for an ad's creative. */
    static View plainView(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight(90);
        return view;
    }

    private void load(final String kind, final AdSlot slot, final CommonListener listener, final Runnable onLoad) {
        Log.d(TAG, "load " + kind + " " + slot);
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_EMPTY_CODE_ID, "the ad slot has no code id");
                } else {
                    onLoad.run();
                }
            }
        }, 0);
    }

    public void loadBannerAd(AdSlot slot, final BannerAdListener listener) {
        load("banner", slot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(plainView(context, Color.rgb(0, 120, 215)))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        load("full screen video", slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        load("interaction", slot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        load("reward video", slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /**
     * The timeout is only logged: this stub never calls onTimeout, where the Pangolin SDK calls it
     * when the splash load runs past the timeout.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        load("splash (timeout " + timeoutMillis + " ms)", slot, listener,
                () -> listener.onSplashAdLoad(new TTSplashAd(plainView(context, Color.rgb(255, 140, 0)))));
    }
}
