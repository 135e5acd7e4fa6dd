/*
 * Wraps the bytedance openadsdk ad loader behind one process-wide instance that loads and shows
 * banner, interstitial (image or full-screen video), splash and rewarded video ads. initSDK must
 * run first: it copies the ad IDs and sizes from SDKParams, starts TeaAgent analytics, creates the
 * TTAdNative loader that every fetch uses, hooks activity lifecycle callbacks, then starts the
 * interstitial, splash and video loads and, three seconds later, the banner. Each ad kind keeps
 * its last loaded ad in a field next to a ready flag. The show methods consume that ad, and the
 * close callbacks report to ASCAdManager and start the next load. A failed load is retried after a
 * delay while its retry counter is below two.
 */
package com.sollaza.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.base.AdActivityCallbackAdapter;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class AdPangolinSDK {
    ///广告ID
    private String appID;
    /**
     * Ad slot code IDs, filled by parseSDKParams. A SpotIdVideo longer than three characters makes
     * fetchInters load a full-screen video interstitial instead of the image one under SpotId.
     */
    private String FloatBannerId = "";
    private String SpotId = "";
    private String SpotIdVideo = "";
    private String SplashId = "";
    private String VideoID = "";
    /**
     * Turned into an int with Integer.valueOf in initSDK for the TeaAgent aid, so it must hold a
     * decimal integer.
     */
    private String logAppID;
    private String logGameName = "";
    /**
     * Sizes in the form "W*H". For example, "600*150" is split on the asterisk into width 600 and
     * height 150, and both parts must parse as ints.
     */
    private String bannerSize;
    private String intersSize;
    /**
     * Ready flags: set true by a successful load callback and cleared by the show, close, skip or
     * error that uses up that ad. getVideoFlag and getIntersFlag return them to callers.
     */
    private boolean isLoadVideo = false;
    private boolean isLoadInters = false;
    private TTAdNative mTTAdNative;

    /**
     * The latest loaded ad of each kind. Each new load replaces the previous reference.
     */
    private TTRewardVideoAd ttRewardVideoAdTmp;
    private TTFullScreenVideoAd ttFullVideoAdTmp;
    private TTInteractionAd ttInteractionAdTmp;
    /**
     * Container added to the activity's content view. It stays null until initBanner gets past its
     * AdControl checks, and showBanner relies on that to decide whether to build it.
     */
    private FrameLayout mBannerView;

    /**
     * Passed to AdSlot.setOrientation: 2 for landscape, 1 for portrait. It stays 0 if the
     * configuration reports neither.
     */
    private int orientation;
    /**
     * Created on the first getInstance call and then reused.
     */
    private static AdPangolinSDK instance;

    /**
     * Each failed load adds one to its counter, and a retry is scheduled only while the counter is
     * below 2, so each ad kind gets two retries. Nothing in this class resets them, so those two
     * retries cover the whole life of the instance.
     */
    private int bannerRetryCount = 0;
    private int intersRetryCount = 0;
    private int videoRetryCount = 0;

    /**
     * When true, fetchSplash shows the splash at once; when false, it waits one second. The value
     * is also passed to getAdInfoMsg for the splash gate.
     */
    private boolean open_flag = true;
    /**
     * Set by either interstitial click callback, passed along with the close report, then reset to
     * false.
     */
    private boolean isClick = false;
    /**
     * Set when the reward video plays to the end, reported as the result on close, then reset.
     */
    private boolean isVideoOk = false;
    /**
     * Vertical placement of the banner, combined with Gravity.CENTER in initBanner. It defaults to
     * BOTTOM until parseSDKParams overwrites it.
     */
    private int banner_direct = Gravity.BOTTOM;

    public static AdPangolinSDK getInstance() {
        if (instance == null) {
            instance = new AdPangolinSDK();
        }
        return instance;
    }

    /**
     * Copies every configured key into the fields. It has to run before any load, because the slot
     * IDs and the size strings used by the fetch methods come only from here.
     */
    private void parseSDKParams(SDKParams params) {
        appID = params.getString("PANGOLIN_AD_APPID");

        FloatBannerId = params.getString("PANGOLIN_AD_BANNER");
        banner_direct = params.getInt("PANGOLIN_AD_BANNER_DIRECT");
        SpotId = params.getString("PANGOLIN_AD_INTERS");
        SpotIdVideo = params.getString("PANGOLIN_AD_INTERSVIDEO");
        SplashId = params.getString("PANGOLIN_AD_SPLASH");
        VideoID = params.getString("PANGOLIN_AD_VIDEO");

        open_flag = params.getBoolean("OPEN_FLAG");
        bannerSize = params.getString("PANGOLIN_BANNER_SIZE");
        intersSize = params.getString("PANGOLIN_INTERS_SIZE");

        logAppID = params.getString("LOG_AD_APPID");
        logGameName = params.getString("LOG_GAME_NAME");

        Log.d("ASCSDK", "init ad with param === " + appID + " ==== " + FloatBannerId + " SpotId = " + SpotId
                + " SplashId = " + SplashId + " VideoID = " + VideoID);
        Log.d("ASCSDK", "init ad with param === bannerSize = " + bannerSize + " intersSize = " + intersSize);

        Log.d("ASCSDK", "init log with param === logAppID = " + logAppID + " logGameName = " + logGameName);
    }

    /**
     * Initializes TTAdManagerHolder with the Application from ASCAdManager. initSDK later gets its
     * manager through TTAdManagerHolder.get().
     */
    public void initAppSDK() {
        TTAdManagerHolder.init(ASCAdManager.getInstance().getApplication());
    }

    public void initSDK(SDKParams param) {
        Log.d("ASCSDK", "initSDK ================= pangolin");
        parseSDKParams(param);

        // The channel is built as "martian-" plus the current channel. A LOG_AD_APPID that is not
        // numeric throws NumberFormatException here, before any ad is requested.
        TeaAgent.init(TeaConfigBuilder.create(ASCSDK.getInstance().getContext()).setAppName(logGameName)
                .setChannel("martian-" + ASCSDK.getInstance().getCurrChannel()).setAid(Integer.valueOf(logAppID))
                .createTeaConfig());
        // Read from the ad context's current configuration, so this is the orientation at init
        // time and is not updated if the screen rotates later.
        int ori = ASCAdManager.getInstance().getContext().getResources().getConfiguration().orientation;
        // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1;
        }

        // Every fetch method calls this loader, so none of them may run before initSDK.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(ASCAdManager.getInstance().getContext());
        // Resume and pause are forwarded to TeaAgent so the analytics session follows the
        // activity. Destroy goes to onDestroyAD.
        ASCAdManager.getInstance().setActivityCallback(new AdActivityCallbackAdapter() {
            @Override
            public void onDestroy() {
                AdPangolinSDK.this.onDestroyAD();
            }

            @Override
            public void onResume() {
                Log.d("ASCSDK", "applog ================= onResume");
                TeaAgent.onResume(ASCSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                Log.d("ASCSDK", "applog ================= onPause");
                TeaAgent.onPause(ASCSDK.getInstance().getContext());
            }
        });
        // These register and purchase events are sent on each call to initSDK.
        EventUtils.setRegister("mobile", true);
        EventUtils.setPurchase(null, null, null, 1, null, null, true, 1);

        // new Handler() binds to the calling thread's Looper, so initSDK has to be called on a
        // thread that has one, normally the main thread. The banner starts 3000 ms after the other
        // ad kinds.
        initInters();
        initSplash();
        initVideo();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initBanner();
            }
        }, 3000);
        Log.d("ASCSDK", "init ad with param === " + appID + " ==== " + FloatBannerId);
    }

    /**
     * Builds a new container and adds it to the activity on each call that passes both checks. If
     * AdControl has the banner disabled or hidden, it returns early and mBannerView stays as it
     * was, null on the first call, so a later showBanner tries again.
     */
    @SuppressLint("InlinedApi")
    public void initBanner() {
        Log.d("ASCSDK", "initBanner ================= begin");
        if (!AdControl.getInstance().getBannerEnable()) {
            return;
        }
        if (AdControl.getInstance().isBannerHide()) {
            return;
        }
        FrameLayout.LayoutParams layoutParamsContainer = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView = new FrameLayout(ASCAdManager.getInstance().getContext());
        // Gravity.CENTER is 0x11 and BOTTOM is 0x50, so OR-ing them gives 0x51. The vertical bits
        // of 0x51 equal BOTTOM's, so the banner is centered horizontally and sits at the bottom.
        layoutParamsContainer.gravity = Gravity.CENTER | banner_direct;
        // The direction "up" uses the move distance as a bottom margin, lifting the banner. Any
        // other non-empty direction uses it as a top margin. An empty direction leaves no margin.
        if (AdControl.getInstance().getBannerMoveFlag()) {
            if (!AdControl.getInstance().getBannerMoveDirect().equals("")) {
                if (AdControl.getInstance().getBannerMoveDirect().equals("up")) {
                    layoutParamsContainer.setMargins(0, 0, 0, AdControl.getInstance().getBannerMoveDistance());
                } else {
                    layoutParamsContainer.setMargins(0, AdControl.getInstance().getBannerMoveDistance(), 0, 0);
                }

            }
        }
        // The container is added hidden and is made visible only when an ad loads into it.
        ASCAdManager.getInstance().getContext().addContentView(mBannerView, layoutParamsContainer);
        mBannerView.setVisibility(View.GONE);
        Log.d("ASCSDK", "initBanner ================= end");
        loadBanner();
    }

    /**
     * Parses bannerSize on each call and requests one banner. An error empties the container and
     * schedules another attempt after 5000 ms. A successful load swaps the new view into
     * mBannerView.
     */
    public void loadBanner() {
        Log.d("ASCSDK", "loadBanner ================= ");
        String[] str = bannerSize.split("\\*");
        int bs_w = Integer.parseInt(str[0]);
        int bs_h = Integer.parseInt(str[1]);
        Log.d("ASCSDK", "Banner ================= size w = " + bs_w + " h = " + bs_h);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(FloatBannerId).setSupportDeepLink(true)
                .setImageAcceptedSize(bs_w, bs_h).build();
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                mBannerView.removeAllViews();
                Log.d("ASCSDK", "Banner ================= onError code = " + code + " msg = " + message);
                if (bannerRetryCount < 2) {
                    bannerRetryCount++;
                    new Handler().postDelayed(() -> {
                        loadBanner();
                    }, 5000);
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                if (ttBannerAd == null) {
                    return;
                }
                View bannerView = ttBannerAd.getBannerView();
                if (bannerView == null) {
                    return;
                }
                // Sets the slide interval to 30 * 1000, which is 30 seconds.
                ttBannerAd.setSlideIntervalTime(30 * 1000);
                mBannerView.removeAllViews();
                mBannerView.addView(bannerView);
                ttBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("ASCSDK", "Banner ================= 广告被点击");
                        // In this class, the first argument is 1 for banner, 2 for interstitial
                        // and 3 for video. The second is 1 for shown (for video: completed) and 2
                        // for clicked.
                        ASCAdManager.getInstance().setUserAdInfo(1, 2);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("ASCSDK", "Banner ================= 广告展示");
                        ASCAdManager.getInstance().setUserAdInfo(1, 1);
                        // showBanner only reveals the container after this flag has been set true.
                        AdControl.getInstance().setBannerShow(true);
                    }

                });
                // When the user dismisses the banner, it is emptied, hidden and marked not shown,
                // and a new banner is requested after AdControl's reload delay.
                ttBannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        Log.d("ASCSDK", "Banner =================点击 " + value);
                        new Handler().postDelayed(() -> {
                            loadBanner();
                        }, AdControl.getInstance().getBannerCloseReloadTime());
                        if (mBannerView != null) {
                            mBannerView.removeAllViews();
                            mBannerView.setVisibility(View.GONE);
                        }
                        AdControl.getInstance().setBannerShow(false);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("ASCSDK", "Banner ================= 点击取消 ");
                    }
                });
                // A reload reveals the container again even after hideBanner, unless AdControl
                // reports the banner as hidden.
                if (mBannerView != null) {
                    if (mBannerView.getVisibility() == View.GONE && !AdControl.getInstance().isBannerHide()) {
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Reveals the container only if an ad has reported onAdShow and has not been dismissed since.
     * If no container exists yet, it builds one through initBanner instead.
     */
    public void showBanner() {
        if (mBannerView != null) {
            if (mBannerView.getVisibility() == View.GONE && AdControl.getInstance().isBannerShow()) {
                mBannerView.setVisibility(View.VISIBLE);
                Log.d("ASCSDK", "showBanner ================= true");
            }
        } else {
            initBanner();
        }

    }

    /**
     * Changes only visibility. The loaded banner stays in the container and can be shown again by
     * showBanner.
     */
    public void hideBanner() {
        Log.d("ASCSDK", "hideBanner ================= true");
        if (mBannerView != null) {
            if (mBannerView.getVisibility() == View.VISIBLE) {
                mBannerView.setVisibility(View.GONE);
            }
        }
    }

    public void initInters() {
        Log.d("ASCSDK", "initInters ================= ");
        fetchInters();
    }

    /**
     * Loads one interstitial, using the full-screen video slot if SpotIdVideo is set and the image
     * slot otherwise. The load callbacks set isLoadInters and the matching ad field, which
     * showInters reads.
     */
    public void fetchInters() {
        if (SpotIdVideo != null && SpotIdVideo.length() > 3) {
            Log.d("ASCSDK", "fetchInters ================= inter video");
            AdSlot adSlot = new AdSlot.Builder().setCodeId(SpotIdVideo).setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920).setOrientation(orientation).build();
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("ASCSDK", "Interaction ================= onError code = " + code + " msg = " + message);
                    // Dropping the ad and the flag makes a later showInters fall through to a new
                    // fetch.
                    isLoadInters = false;
                    ttFullVideoAdTmp = null;
                    if (intersRetryCount < 2) {
                        intersRetryCount++;
                        new Handler().postDelayed(() -> {
                            fetchInters();
                        }, 5000);
                    }

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d("ASCSDK", "Interaction ================= FullVideoAd loaded");
                    isLoadInters = true;
                    ttFullVideoAdTmp = ttFullScreenVideoAd;
                    ttFullVideoAdTmp
                            .setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    Log.d("ASCSDK", "Interaction ================= FullVideoAd show");
                                    ASCAdManager.getInstance().setUserAdInfo(2, 1);
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    Log.d("ASCSDK", "Interaction ================= FullVideoAd bar click");
                                    ASCAdManager.getInstance().setUserAdInfo(2, 2);
                                    isClick = true;
                                }

                                @Override
                                public void onAdClose() {
                                    Log.d("ASCSDK", "Interaction ================= FullVideoAd close");
                                    ttFullVideoAdTmp = null;
                                    isLoadInters = false;
                                    // The next interstitial starts loading 2000 ms after this one
                                    // closes.
                                    new Handler().postDelayed(() -> {
                                        fetchInters();
                                    }, 2000);
                                    // As for the image interstitial, the close is reported with the
                                    // click flag, which is then reset.
                                    ASCAdManager.getInstance().setCallbackForAdClose("ad_inters", isClick);
                                    isClick = false;
                                }

                                @Override
                                public void onVideoComplete() {
                                    Log.d("ASCSDK", "Interaction ================= FullVideoAd complete");
                                }

                                @Override
                                public void onSkippedVideo() {
                                    Log.d("ASCSDK", "Interaction ================= FullVideoAd skipped");
                                    // Clearing the flag here means getIntersFlag stops reporting
                                    // this skipped ad as ready.
                                    isLoadInters = false;
                                }
                            });

                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d("ASCSDK", "Interaction ================= FullVideoAd video cached");
                }
            });
        } else {
            Log.d("ASCSDK", "fetchInters ================= ");
            // Same "W*H" parsing as loadBanner, applied to intersSize.
            String[] str = intersSize.split("\\*");
            int bs_w = Integer.parseInt(str[0]);
            int bs_h = Integer.parseInt(str[1]);
            Log.d("ASCSDK", "Interaction ================= size w = " + bs_w + " h = " + bs_h);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(SpotId)
                    .setSupportDeepLink(true).setImageAcceptedSize(bs_w, bs_h).build();
            mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("ASCSDK", "Interaction ================= onError code = " + code + " msg = " + message);
                    isLoadInters = false;
                    ttInteractionAdTmp = null;
                    // Image interstitial retries wait 2000 ms; video interstitial retries wait
                    // 5000 ms. Both share intersRetryCount.
                    if (intersRetryCount < 2) {
                        intersRetryCount++;
                        new Handler().postDelayed(() -> {
                            fetchInters();
                        }, 2000);
                    }
                }

                @Override
                public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                    Log.d("ASCSDK", "Interaction ================= type:  " + ttInteractionAd.getInteractionType());
                    ttInteractionAdTmp = ttInteractionAd;
                    isLoadInters = true;
                    ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.d("ASCSDK", "Interaction ================= 点击");
                            ASCAdManager.getInstance().setUserAdInfo(2, 2);
                            isClick = true;
                        }

                        @Override
                        public void onAdShow() {
                            Log.d("ASCSDK", "Interaction ================= 展示");
                            ASCAdManager.getInstance().setUserAdInfo(2, 1);
                        }

                        @Override
                        public void onAdDismiss() {
                            Log.d("ASCSDK", "Interaction ================= 插屏广告消失");
                            ttInteractionAdTmp = null;
                            isLoadInters = false;
                            new Handler().postDelayed(() -> {
                                fetchInters();
                            }, 2000);

                            ASCAdManager.getInstance().setCallbackForAdClose("ad_inters", isClick);
                            isClick = false;
                        }
                    });
                }
            });
        }

    }

    /**
     * Returns without doing anything if ASCAdManager's gate for "ad_inters" is false. The
     * full-screen video ad wins if both are loaded. The flag is cleared before showing, so a
     * second call cannot show the same ad. If nothing is ready, it only starts a fetch and shows
     * nothing now.
     */
    public void showInters() {
        if (ASCAdManager.getInstance().getAdInfoMsg("ad_inters") == false)
            return;
        Log.d("ASCSDK", "showInters ================= ");
        if (isLoadInters && ttFullVideoAdTmp != null) {
            isLoadInters = false;
            ttFullVideoAdTmp.showFullScreenVideoAd(ASCAdManager.getInstance().getContext());
        } else if (isLoadInters && ttInteractionAdTmp != null) {
            isLoadInters = false;
            ttInteractionAdTmp.showInteractionAd(ASCAdManager.getInstance().getContext());
        } else {
            fetchInters();
        }
    }

    /**
     * Returns the ready state at the moment of the call. When not ready, it posts a fetch to the
     * main thread and returns false, so callers have to poll again later.
     */
    public boolean getIntersFlag() {
        Log.d("ASCSDK", "getIntersFlag ================= " + isLoadInters);
        if (!ASCAdManager.getInstance().getAdInfoMsg("ad_inters"))
            return false;
        if (!isLoadInters) {
            ASCAdManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    fetchInters();
                }
            });

        }
        return isLoadInters;
    }

    public void initSplash() {
        Log.d("ASCSDK", "initSplash ================= ");
        fetchSplash();
    }

    /**
     * Shows the splash at once when open_flag is true, otherwise after a 1000 ms delay.
     */
    public void fetchSplash() {
        Log.d("ASCSDK", "fetchSplash ================= ");
        if (open_flag) {
            showSplash();
        } else {
            new Handler().postDelayed(() -> {
                showSplash();
            }, 1000);
        }

    }

    /**
     * Does nothing if the "ad_splash" gate refuses. Otherwise it starts PangolinSplashActivity and
     * passes the slot ID under the extras key "SplashId".
     */
    public void showSplash() {
        if (!ASCAdManager.getInstance().getAdInfoMsg("ad_splash", open_flag))
            return;
        Log.d("ASCSDK", "showSplash ================= 1111111");
        Intent intent = new Intent(ASCAdManager.getInstance().getContext(), PangolinSplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SplashId", SplashId);
        intent.putExtras(bundle);
        ASCAdManager.getInstance().getContext().startActivity(intent);
        Log.d("ASCSDK", "showSplash ================= 2222222");
    }

    /**
     * Always returns true, whatever the splash state.
     */
    public boolean getSplashFlag() {
        return true;
    }

    public void initVideo() {
        Log.d("ASCSDK", "initVideo ================= ");
        fetchVideo();
    }

    /**
     * Requests one rewarded video for VideoID using the current orientation. On load, it stores
     * the ad and raises isLoadVideo. The reward result is tracked through isVideoOk until the ad
     * closes.
     */
    public void fetchVideo() {
        Log.d("ASCSDK", "fetchVideo ================= ");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(VideoID)
                .setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币") // 奖励的名称
                .setRewardAmount(3) // 奖励的数量
                .setUserID("user123") // 用户id
                .setMediaExtra("media_extra") // 附加参数
                .setOrientation(orientation).build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("ASCSDK", "Interaction ================= onError code = " + code + " msg = " + message);
                isLoadVideo = false;
                // Video retries wait 3000 ms.
                if (videoRetryCount < 2) {
                    videoRetryCount++;
                    new Handler().postDelayed(() -> {
                        fetchVideo();
                    }, 3000);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("ASCSDK", "Video ================= rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("ASCSDK", "Video ================= rewardVideoAd loaded");
                isLoadVideo = true;
                ttRewardVideoAdTmp = ad;

                ttRewardVideoAdTmp.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("ASCSDK", "Video ================= rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("ASCSDK", "Video ================= rewardVideoAd bar click");
                        ASCAdManager.getInstance().setUserAdInfo(3, 2);
                    }

                    // The completion state is reported as the result and then reset, so the next
                    // video starts as not earned.
                    @Override
                    public void onAdClose() {
                        Log.d("ASCSDK", "Video ================= rewardVideoAd close flag : " + isVideoOk);
                        showVideoFlag(isVideoOk);
                        isVideoOk = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("ASCSDK", "Video ================= rewardVideoAd complete ");
                        ASCAdManager.getInstance().setUserAdInfo(3, 1);
                        // The reward counts as earned when the video completes; onRewardVerify
                        // below only logs.
                        isVideoOk = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("ASCSDK", "Video ================= rewardVideoAd error");
                        // A playback error clears the ready flag, so getVideoFlag reports false
                        // and starts a reload.
                        isLoadVideo = false;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d("ASCSDK", "Video ================= RewardVerify");
                    }

                    public void onSkippedVideo() {
                        Log.d("ASCSDK", "Video ================= onSkippedVideo");
                    }

                });
            }
        });
    }

    public void showVideo() {
        if (ASCAdManager.getInstance().getAdInfoMsg("ad_video") == false)
            return;
        Log.d("ASCSDK", "showVideo ================= ");
        // The ready flag is cleared and the ad reference dropped on showing, so each loaded reward
        // video can be shown only once; showVideoFlag starts the next load on close.
        if (isLoadVideo && ttRewardVideoAdTmp != null) {
            isLoadVideo = false;
            ttRewardVideoAdTmp.showRewardVideoAd(ASCAdManager.getInstance().getContext());
            ttRewardVideoAdTmp = null;
        } else {
            fetchVideo();
        }
    }

    /**
     * Same contract as getIntersFlag, applied to the rewarded video.
     */
    public boolean getVideoFlag() {
        Log.d("ASCSDK", "getVideoFlag ================= " + isLoadVideo);
        if (!ASCAdManager.getInstance().getAdInfoMsg("ad_video"))
            return false;
        if (!isLoadVideo) {
            ASCAdManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    fetchVideo();
                }
            });

        }
        return isLoadVideo;
    }

    /**
     * Reports the video close to ASCAdManager with resultCode (true when the video completed) and
     * starts loading the next video.
     */
    public void showVideoFlag(boolean resultCode) {
        Log.d("ASCSDK", "showVideoFlag ================= ");
        isLoadVideo = false;
        ASCAdManager.getInstance().setCallbackForAdClose("ad_video", resultCode);
        fetchVideo();
    }

    /**
     * Called from the onDestroy callback registered in initSDK; its body is empty.
     */
    public void onDestroyAD() {

    }

}
