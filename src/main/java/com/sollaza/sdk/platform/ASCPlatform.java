/*
 * Forwards the game's platform calls to the adapters ASCSDK built from the params. Before each
 * user call it asks the adapter about the method by its string name, which must match the
 * adapter's own list, and logs the name when the answer is no. init must run first, since every
 * later call finds the adapters through ASCSDK. pay asks the pay adapter directly, and exitSDK
 * falls back to the game's own exit.
 */
package com.sollaza.sdk.platform;

import android.app.Activity;

import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.ASCUserAdapter;
import com.sollaza.sdk.PayParams;
import com.sollaza.sdk.UserExtraData;
import com.sollaza.sdk.log.Log;

/**
 * The game's entry to the platform side: each call goes to the user or pay adapter when that
 * adapter supports it, and is logged otherwise.
 */
public class ASCPlatform {
    private static ASCPlatform instance;

    public static ASCPlatform getInstance() {
        if (instance == null) {
            instance = new ASCPlatform();
        }
        return instance;
    }

    public void init(Activity activity, ASCInitListener listener) {
        ASCSDK.getInstance().init(activity, listener);
    }

    private ASCUserAdapter user() {
        return ASCSDK.getInstance().getUserAdapter();
    }

    /**
     * Whether the user adapter supports the method; logged when it does not.
     */
    private boolean supports(String method) {
        // The adapter is looked up on each call, so an adapter made by a later init is used at
        // once.
        if (user().isSupportMethod(method)) {
            return true;
        }
        Log.d("ASCSDK", "the user adapter does not support " + method);
        return false;
    }

    public void login(Activity activity) {
        // The activity argument is not passed on, because the adapter's login takes none.
        if (supports("login")) {
            user().login();
        }
    }

    public void switchAccount() {
        // The adapter's method is named switchLogin, so that string, not switchAccount, is what
        // the adapter must list.
        if (supports("switchLogin")) {
            user().switchLogin();
        }
    }

    public void logout() {
        if (supports("logout")) {
            user().logout();
        }
    }

    public void showAccountCenter() {
        if (supports("showAccountCenter")) {
            user().showAccountCenter();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (supports("submitExtraData")) {
            user().submitExtraData(extraData);
        }
    }

    public void exitSDK(ASCExitListener listener) {
        // When the channel has no exit of its own, the game's listener runs instead. With support,
        // the listener is not called and the channel decides; BaiduSDK, for one, finishes the
        // activity only on success.
        if (supports("exit")) {
            user().exit();
        } else {
            listener.onGameExit();
        }
    }

    public void pay(Activity activity, PayParams data) {
        // Asks the pay adapter, not the user adapter, and logs its own message, because supports()
        // only covers the user side.
        if (ASCSDK.getInstance().getPayAdapter().isSupportMethod("pay")) {
            ASCSDK.getInstance().getPayAdapter().pay(data);
        } else {
            Log.d("ASCSDK", "the pay adapter does not support pay");
        }
    }

    public void startLevel(String data) {
        if (supports("startLevel")) {
            user().startLevel(data);
        }
    }

    public void finishLevel(String data) {
        if (supports("finishLevel")) {
            user().finishLevel(data);
        }
    }

    public void failLevel(String data) {
        if (supports("failLevel")) {
            user().failLevel(data);
        }
    }

    public void userUseBoosterInfo(String item, int num, double price) {
        if (supports("userUseBoosterInfo")) {
            user().userUseBoosterInfo(item, num, price);
        }
    }

    public void userCustomEvent(String eventName) {
        if (supports("userCustomEvent")) {
            user().userCustomEvent(eventName);
        }
    }

    public void exchangeGift(String data) {
        if (supports("exchangeGift")) {
            user().exchangeGift(data);
        }
    }

    public void setPropDeliveredComplete(String orderId) {
        if (supports("setPropDeliveredComplete")) {
            user().setPropDeliveredComplete(orderId);
        }
    }

    public boolean getRateFlag() {
        // Read straight from the params, with no adapter involved: true only when RATE_FLAG is the
        // text true in any letter case.
        return ASCSDK.getInstance().getSDKParams().getBoolean("RATE_FLAG");
    }
}
