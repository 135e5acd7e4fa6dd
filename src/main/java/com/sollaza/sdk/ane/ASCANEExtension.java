/*
 * Bridges the game's ActionScript code, through the AIR native extension API, to ASCPlatform and
 * ASCAdPlatform. The runtime calls createContext, which builds an ASCANEContext and keeps it in a
 * static field; getFunctions then exposes an ASCFunction for each of the function names it lists.
 * initSDK registers listeners with both platforms, and each result the game has to see is turned
 * into an empty or JSON string and sent with one of the CALLBACK_ names through
 * sendCallbackToFlash. That method posts the event to the main thread and drops it while no
 * context exists, so platform results that arrive before createContext never reach the game.
 */
package com.sollaza.sdk.ane;

import android.util.Log;
import android.widget.Toast;

import com.adobe.air.ASCActivityCallbackWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.sollaza.adsdk.platform.ASCAdInitListener;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.ASCOrder;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.ProductQueryResult;
import com.sollaza.sdk.platform.ASCInitListener;
import com.sollaza.sdk.platform.ASCPlatform;
import com.sollaza.sdk.verify.UToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ASCANEExtension implements FREExtension{
    /**
     * Replaced on every createContext call; sendCallbackToFlash and initSDK always use the most
     * recently created context.
     */
    private static ASCANEContext asc_context;
    /**
     * The CALLBACK_ strings go out as the code argument of dispatchStatusEventAsync, so the
     * ActionScript listener has to compare against exactly these values.
     */
    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    public static final String CALLBACK_SWITCH = "OnSwitchSuc";
    public static final String CALLBACK_LOGOUT = "OnLogout";
    public static final String CALLBACK_PAY = "OnPayResult";
    public static final String CALLBACK_GIFT_FLAG = "OnGetGiftResult";
    public static final String CALLBACK_PLAY_VIDEO = "OnPlayVideoSuc";

    /**
     * The FUC_ strings are the keys ActionScript uses to call into this extension, and each
     * registered ASCFunction is built with the same string as its key.
     */
    public static final String FUC_INIT = "asc_init";
    public static final String FUC_LOG = "asc_log";
    public static final String FUC_LOGIN = "asc_login";
    public static final String FUC_PAY = "asc_pay";
    public static final String FUC_SWITCH = "asc_switchLogin";
    public static final String FUC_LOGOUT = "asc_logout";
    public static final String FUC_SUPPORT_LOGOUT = "asc_isSupportLogout";
    public static final String FUC_ACCOUNT_CENTER = "asc_showAccountCenter";
    public static final String FUC_SUPPORT_ACCOUNT_CENTER = "asc_isSupportAccoutCenter";
    public static final String FUC_SUBMIT = "asc_submitExtraData";
    public static final String FUC_EXIT = "asc_exit";
    public static final String FUC_SUPPORT_EXIT = "asc_isSupportExit";

    public static final String FUC_SHOWBANNER = "asc_showBanner";
    public static final String FUC_HIDEBANNER = "asc_hideBanner";
    public static final String FUC_SHOWINTERS = "asc_showInters";
    public static final String FUC_GETINTERSFLAG = "asc_getIntersFlag";
    public static final String FUC_SHOWSPLASH = "asc_showSplash";
    public static final String FUC_GETSPLASHFLAG = "asc_getSplashFlag";
    public static final String FUC_SHOWVIDEO = "asc_showVideo";
    public static final String FUC_GETVIDEOFLAG = "asc_getVideoFlag";

    public static final String FUC_STARTLEVEL = "asc_startLevel";
    public static final String FUC_FINSHLEVEL = "asc_finishLevel";
    public static final String FUC_FAILLEVEL = "asc_failLevel";
    public static final String FUC_USERUSEBOOSTER = "asc_userUseBoosterInfo";
    public static final String FUC_USERCUSTOMEVENT = "asc_userCustomEvent";

    public static final String FUC_RATE = "asc_rate";
    public static final String FUC_SHARE = "asc_share";
    public static final String FUC_EXCHANEGEGIFT = "asc_exchangeGift";
    public static final String FUC_GETRATELAG = "asc_getRateFlag";
    public static final String FUC_PROPDELIVEREDCOMPLETE = "asc_setPropDeliveredComplete";

    public static final String FUC_TOAST = "asc_toast";

    /**
     * Sends name as the status event code and params, an empty string or JSON text, as the level.
     */
    static void sendCallbackToFlash(final String name, final String params) {
        if(asc_context != null) {
            Log.d("ASCSDK", "sendCallbackToFlash ============== 1 name:" + name);
            // The runnable reads asc_context again when it runs on the main thread, so the event
            // goes to whichever context is current at that moment.
            ASCSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    asc_context.dispatchStatusEventAsync(name, params);
                }
            });
        }else{
            Log.d("ASCSDK", "sendCallbackToFlash ============== asc_context = null");
        }
    }

    /**
     * Shows a short toast using the SDK's context, posted to the main thread so it can be called
     * from any listener thread.
     */
    static void tip(final String message){
        ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ASCSDK.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public FREContext createContext(String contextType) {
        Log.d("ASCSDK", "FREContext ============== createContext");
        asc_context = new ASCANEContext();
        return asc_context;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

    /**
     * The context the runtime uses for function lookup; it also owns an activity callback wrapper
     * for its whole lifetime.
     */
    public static class ASCANEContext extends FREContext {
        private ASCActivityCallbackWrapper callback;

        public ASCANEContext() {
            callback = new ASCActivityCallbackWrapper();
            // Set up in the constructor and released in dispose, so the wrapper lives exactly as
            // long as this context.
            callback.init();
        }

        @Override
        public void dispose() {
            callback.destroy();
        }

        @Override
        public Map<String, FREFunction> getFunctions() {
            // Builds a new map on each call; the runtime uses it to route calls by name.
            Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
            functions.put(FUC_LOG, new ASCFunction(FUC_LOG));
            functions.put(FUC_INIT, new ASCFunction(FUC_INIT));
            functions.put(FUC_LOGIN, new ASCFunction(FUC_LOGIN));
            functions.put(FUC_PAY, new ASCFunction(FUC_PAY));
            functions.put(FUC_SWITCH, new ASCFunction(FUC_SWITCH));
            functions.put(FUC_LOGOUT, new ASCFunction(FUC_LOGOUT));
            functions.put(FUC_ACCOUNT_CENTER, new ASCFunction(FUC_ACCOUNT_CENTER));
            functions.put(FUC_SUBMIT, new ASCFunction(FUC_SUBMIT));
            functions.put(FUC_EXIT, new ASCFunction(FUC_EXIT));

            functions.put(FUC_SHOWBANNER, new ASCFunction(FUC_SHOWBANNER));
            functions.put(FUC_HIDEBANNER, new ASCFunction(FUC_HIDEBANNER));
            functions.put(FUC_SHOWINTERS, new ASCFunction(FUC_SHOWINTERS));
            functions.put(FUC_GETINTERSFLAG, new ASCFunction(FUC_GETINTERSFLAG));
            functions.put(FUC_SHOWSPLASH, new ASCFunction(FUC_SHOWSPLASH));
            functions.put(FUC_GETSPLASHFLAG, new ASCFunction(FUC_GETSPLASHFLAG));
            functions.put(FUC_SHOWVIDEO, new ASCFunction(FUC_SHOWVIDEO));
            functions.put(FUC_GETVIDEOFLAG, new ASCFunction(FUC_GETVIDEOFLAG));

            functions.put(FUC_STARTLEVEL, new ASCFunction(FUC_STARTLEVEL));
            functions.put(FUC_FINSHLEVEL, new ASCFunction(FUC_FINSHLEVEL));
            functions.put(FUC_FAILLEVEL, new ASCFunction(FUC_FAILLEVEL));
            functions.put(FUC_USERUSEBOOSTER, new ASCFunction(FUC_USERUSEBOOSTER));
            functions.put(FUC_USERCUSTOMEVENT, new ASCFunction(FUC_USERCUSTOMEVENT));

            functions.put(FUC_RATE, new ASCFunction(FUC_RATE));
            functions.put(FUC_SHARE, new ASCFunction(FUC_SHARE));
            functions.put(FUC_EXCHANEGEGIFT, new ASCFunction(FUC_EXCHANEGEGIFT));
            functions.put(FUC_GETRATELAG, new ASCFunction(FUC_GETRATELAG));
            functions.put(FUC_PROPDELIVEREDCOMPLETE, new ASCFunction(FUC_PROPDELIVEREDCOMPLETE));

            functions.put(FUC_TOAST, new ASCFunction(FUC_TOAST));

            return functions;
        }

        /**
         * Uses the static asc_context rather than this, so it relies on createContext having run
         * first; both platform inits receive that context's activity.
         */
        public void initSDK() {

            ASCPlatform.getInstance().init(asc_context.getActivity(), new ASCInitListener() {
                @Override
                public void onDestroy() {

                }

                @Override
                public void onGiftResult(String msg) {
                    Log.d("ASCSDK", "onGiftResult result:" + msg);
                    sendCallbackToFlash(CALLBACK_GIFT_FLAG, msg);
                }

                @Override
                public void onInitResult(int code, String msg) {
                    Log.d("ASCSDK", "init result. code:" + code + ";msg:" + msg);
                    // Only code 1 reaches the game, as an empty-string init event; any other code
                    // is only logged.
                    if(code == 1){
                        sendCallbackToFlash(CALLBACK_INIT, "");
                    }
                }

                @Override
                public void onLoginResult(int code, UToken token) {
                    // Only code 4 is handled; login results with any other code are dropped
                    // without a callback or toast.
                    switch (code){
                        case 4:
                            // A successful token becomes JSON with sdkUserID, username,
                            // sdkUsername and token; if building it throws, the error is printed
                            // and whatever was already added is still sent.
                            if (token != null && token.isSuc()) {
                                JSONObject jobj = new JSONObject();
                                try {
                                    jobj.put("sdkUserID", token.getSdkUserID());
                                    jobj.put("username", token.getUsername());
                                    jobj.put("sdkUsername", token.getSdkUsername());
                                    jobj.put("token", token.getToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sendCallbackToFlash(CALLBACK_LOGIN, jobj.toString());
                            } else {
                                // A failed or missing token shows a toast instead of sending a
                                // callback, so the game gets no login event in this case.
                                tip("SDK登录认证失败,确认ASCServer是否配置");
                            }
                            break;
                    }
                }

                @Override
                public void onLogout() {
                    Log.d("ASCSDK", "SDK 登出成功，游戏中收到事件，需要返回登录界面");
                    // Sent with an empty payload; the game only needs the event name to go back to
                    // its login screen.
                    sendCallbackToFlash(CALLBACK_LOGOUT, "");
                }

                @Override
                public void onPayResult(int code, String msg) {
                    // Only logged here; the game gets purchase results from onSinglePayResult
                    // instead.
                    Log.d("ASCSDK", "pay result. code:" + code + ";msg:" + msg);
                }

                @Override
                public void onProductQueryResult(List<ProductQueryResult> list) {

                }

                @Override
                public void onObbInfoResult(String msg) {

                }

                @Override
                public void onRankInfoResult(String msg) {

                }

                @Override
                public void onSinglePayResult(int code, ASCOrder order) {
					Log.d("ASCSDK", "single pay callback. code:" + code);
                    // "0" stands in for both ids when no order is given, so the JSON always has
                    // both keys.
                    String productId = "0";
                    String orderId = "0";
                    if(order != null){
                        productId = order.getProductID();
                        orderId = order.getOrderID();
                    }

                    JSONObject jobj = new JSONObject();
                    try {
                        // Code 10 maps to payResult 0 and any other code to 1; with code 10 and a
                        // null order the game receives
                        // {"payResult":0,"productId":"0","orderID":"0"}.
                        if(code == 10){
                            jobj.put("payResult", 0); //PayResult: 0.SUC
                        }else{
                            jobj.put("payResult", 1); //PayResult: 1.FAIL
                        }
                        jobj.put("productId", productId);
                        jobj.put("orderID", orderId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendCallbackToFlash(CALLBACK_PAY, jobj.toString());
                }

                @Override
                public void onSwitchAccount(UToken token) {
                    // Builds the same four-field JSON as login, but without any result-code check,
                    // and sends it as the switch event.
                    if (token != null && token.isSuc()) {
                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("sdkUserID", token.getSdkUserID());
                            jobj.put("username", token.getUsername());
                            jobj.put("sdkUsername", token.getSdkUsername());
                            jobj.put("token", token.getToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendCallbackToFlash(CALLBACK_SWITCH, jobj.toString());
                    } else {
                        tip("SDK登录认证失败,确认ASCServer是否配置");
                    }
                }
            });

            // Of the ad listener results, only the video result is passed on to the game.
            ASCAdPlatform.getInstance().initAdSdk(asc_context.getActivity(), new ASCAdInitListener() {
                @Override
                public void onIntersResult(String msg) {

                }

                @Override
                public void onBannerResult(String msg) {

                }

                @Override
                public void onSplashResult(String msg) {

                }

                @Override
                public void onVideoResult(String msg) {
                    Log.d("ASCSDK", "onVideoResult result msg:" + msg);
                    JSONObject jobj = new JSONObject();
                    try {
                        // msg is sent as a string under videoResult, without parsing, so the game
                        // reads its meaning directly.
                        jobj.put("videoResult", msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendCallbackToFlash(CALLBACK_PLAY_VIDEO, jobj.toString());
                }
            });
        }
    }
}
