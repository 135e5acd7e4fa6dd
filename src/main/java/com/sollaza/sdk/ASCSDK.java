/*
 * Holds the platform-side state in a singleton. init reads the params from the assets, builds the
 * user and pay adapters by class name through reflection, and keeps the game's listener. Adapters
 * and channel code report back through the on... methods, which pass each result straight to that
 * listener. ASCAdManager reads its params from here, so this init has to run before the ad side's.
 * A Handler on the main looper lets any thread post work to the UI thread.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.platform.ASCInitListener;
import com.sollaza.sdk.verify.UToken;

/**
 * The platform core: the game's activity, the SDK params, the user and pay adapters named in the
 * params, and the init listener that the adapters' results go to.
 */
public class ASCSDK {
    private static ASCSDK instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity context;
    private SDKParams sdkParams;
    private ASCInitListener listener;
    private ASCUserAdapter userAdapter;
    private ASCPayAdapter payAdapter;

    public static ASCSDK getInstance() {
        if (instance == null) {
            instance = new ASCSDK();
        }
        return instance;
    }

    public void init(Activity activity, ASCInitListener listener) {
        this.context = activity;
        this.listener = listener;
        // Each init makes a fresh SDKParams. A missing or unreadable file leaves it empty, so the
        // adapter class names come back null and newAdapter returns null.
        this.sdkParams = new SDKParams(activity);
        userAdapter = (ASCUserAdapter) newAdapter(sdkParams.getString("USER_ADAPTER"), activity);
        payAdapter = (ASCPayAdapter) newAdapter(sdkParams.getString("PAY_ADAPTER"), activity);
    }

    /**
     * Creates an adapter from its class name through its (Activity) constructor; null when that
     * fails.
     */
    public static Object newAdapter(String className, Activity activity) {
        try {
            // Any failure in class lookup, constructor lookup or instantiation, including a null
            // name, is caught below and becomes a null result with a log line.
            return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            Log.d("ASCSDK", "create adapter " + className + " failed: " + e);
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getCurrChannel() {
        return sdkParams.getInt("ASC_CHANNEL");
    }

    public ASCUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public ASCPayAdapter getPayAdapter() {
        return payAdapter;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void onInitResult(int code, String msg) {
        listener.onInitResult(code, msg);
    }

    public void onLoginResult(int code, UToken token) {
        listener.onLoginResult(code, token);
    }

    public void onSwitchAccount(UToken token) {
        listener.onSwitchAccount(token);
    }

    public void onSinglePayResult(int code, ASCOrder order) {
        listener.onSinglePayResult(code, order);
    }

    public void onDestroy() {
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
