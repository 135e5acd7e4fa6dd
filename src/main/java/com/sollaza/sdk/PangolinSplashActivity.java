/*
 * Shows a full-screen splash ad from the ad SDK, then closes itself and reports the close to
 * ASCAdManager. onCreate reads the ad slot id from the intent extras, schedules a 2000 ms fallback
 * message and requests the ad. A load error, an SDK timeout, the fallback firing before any load
 * result, a skip, the end of the ad countdown, or a resume after the activity was stopped each
 * lead to goToMainActivity. The ad callbacks, the handler and the lifecycle methods share
 * mHasLoaded, mForceGoMain and isClick to decide when to close and what to report.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.utils.WeakHandler;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Receives its delayed messages through WeakHandler.IHandler.handleMsg rather than by overriding a
 * Handler.
 */
public class PangolinSplashActivity extends Activity implements WeakHandler.IHandler {
    private static final String TAG = "ASCSDK";
    /**
     * Filled from the "SplashId" intent extra in onCreate and passed as the ad slot code id.
     */
    private String SplashId = "";

    private FrameLayout mSplashContainer;
    private final WeakHandler mHandler;
    /**
     * Set only in onStop; onResume checks it to close the splash once the user comes back from
     * another screen.
     */
    private boolean mForceGoMain;
    private TTAdNative mTTAdNative;
    //是否加载完成 布局
    private boolean mHasLoaded;
    /**
     * Milliseconds, used both as the fallback message delay and as the timeout argument to
     * loadSplashAd, so both clocks start with the same 2000 ms budget.
     */
    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;

    /**
     * Becomes true on an ad click and is passed to setCallbackForAdClose so the close report says
     * whether the ad was clicked.
     */
    private boolean isClick = false;

    public PangolinSplashActivity() {
        mHandler = new WeakHandler(this);
        mForceGoMain = false;
        mTTAdNative = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "SplashActivity ================= init");
        // The layout is found by name in the host package at runtime, so the app must ship a
        // layout named activity_splash with a splash_container view.
        setContentView(this.getResources().getIdentifier("activity_splash", "layout", this.getPackageName()));

        // 拿到布局文件中的FR对象
        mSplashContainer = this.findViewById(this.getResources().getIdentifier("splash_container", "id", this.getPackageName()));

        // Reads the extras without a fallback, so the starting intent has to carry a "SplashId"
        // extra.
        Bundle bundle = this.getIntent().getExtras();
        SplashId = bundle.getString("SplashId");
        Log.d(TAG, "SplashActivity ================= param SplashId = " + SplashId);

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // 超时未加载完成则关闭开屏页
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);

        // Called after the fallback message is queued, so the 2000 ms timer is already running
        // while the request is in flight.
        loadSplashAd();
    }

    /**
     * Builds an AdSlot asking for a 1080x1920 image with deep-link support and requests the ad;
     * the result arrives through exactly one of onError, onTimeout or onSplashAdLoad.
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)  //广告期望图片大小
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "SplashActivity =============== " + message);
                // These paths leave the fallback message queued; setting mHasLoaded makes
                // handleMsg ignore it when it fires.
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(TAG, "SplashActivity =============== onTimeout");
                // Same handling as onError: mark loaded so the queued fallback does nothing, then
                // close.
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "SplashActivity =============== 开屏广告请求成功");
                mHasLoaded = true;
                // The fallback message is removed here so it cannot close the screen while the
                // loaded ad is showing.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Clears the container first so only the new splash view is shown.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "SplashActivity =============== onAdClicked");
                        ASCAdManager.getInstance().setUserAdInfo(4,2);
                        // Only recorded here; it is reported when goToMainActivity runs.
                        isClick = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "SplashActivity =============== onAdShow");
                        ASCAdManager.getInstance().setUserAdInfo(4,1);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "SplashActivity =============== onAdSkip");
                        // A skip and the end of the countdown both close the screen the same way.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "SplashActivity =============== onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主界面
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has left the screen so the next onResume closes it.
        mForceGoMain = true;
    }

    /**
     * Clears the ad view, tells ASCAdManager the "ad_splash" ad closed along with the click flag,
     * and finishes this activity without starting another one.
     */
    private void goToMainActivity() {
        Log.d(TAG, "SplashActivity =============== close");
        mSplashContainer.removeAllViews();
        ASCAdManager.getInstance().setCallbackForAdClose("ad_splash", isClick);
        finish();
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            // Only closes if no load result has arrived; once onError, onTimeout or onSplashAdLoad
            // has set mHasLoaded, a late fallback message is ignored.
            if (!mHasLoaded) {
                goToMainActivity();
            }
        }
    }

}
