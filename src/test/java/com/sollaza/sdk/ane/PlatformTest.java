/*
 * Each test starts the extension through a fresh AirHost, calls asc_init, then calls asc_*
 * functions as the AIR runtime would and checks what reaches Android: the status events the host
 * records, log lines, toasts, dialogs and started activities. Answers from BaiduGameCenter and
 * from dispatchStatusEventAsync are posted to the main looper, so each call that waits on one is
 * followed by AirHost.idle before the asserts. Some tests swap a collaborator by reflection first:
 * a paying game center into BaiduGameCenter.instance, a user adapter into ASCSDK, or a key of the
 * loaded SDK params. Each recorded event is "code level", and event() reads the level part as the
 * JSON payload.
 */
package com.sollaza.sdk.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.baidu.gamecenter.BaiduGameCenter;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.ASCUserAdapter;
import com.sollaza.sdk.BaiduSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The platform side's jobs, through the extension's functions as the AIR runtime calls them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Order JSON passed as asc_pay's one string argument; payWithARequiredKeyMissingStillPays
     * edits it by text replace, so the exact text "vip":"0" must stay in it.
     */
    private static final String PAY = "{\"productId\":\"gold_100\",\"productName\":\"100 gold\",\"productDesc\":\"gold\","
            + "\"price\":600,\"buyNum\":1,\"coinNum\":100,\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
            + "\"roleName\":\"hero\",\"roleLevel\":10,\"vip\":\"0\"}";

    private AirHost host;

    @Before
    public void setUp() throws Exception {
        // The AirHost constructor clears the SDK singletons and disposes the context of the test
        // before, so no account or adapter carries over between tests.
        host = new AirHost();
        host.call("asc_init");
        // Lets the posted init answer and its OnInitSuc event land in host.events before any test
        // body runs.
        AirHost.idle(100);
    }

    /** The payload of the last event with this code. */
    private JSONObject event(String code) throws Exception {
        // Keeps the last match, so after two logins the second payload is read; for ["OnLoginSuc
        // {a}", "OnLoginSuc {b}"] it returns {b}. The trailing space in the prefix keeps a code
        // from matching a longer code that starts with it.
        String last = null;
        for (String event : host.events) {
            if (event.startsWith(code + " ")) {
                last = event.substring(code.length() + 1);
            }
        }
        return new JSONObject(last);
    }

    /**
     * Plain substring search over every log message Robolectric captured in this test, at any tag
     * or level.
     */
    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initGivesOnInitSuc() {
        // The trailing space means the event's level was empty, since AirHost records code + " " +
        // level.
        assertTrue(host.events.contains("OnInitSuc "));
    }

    @Test
    public void loginAndSwitchGiveTheAccount() throws Exception {
        host.call("asc_login");
        AirHost.idle(100);
        JSONObject login = event("OnLoginSuc");
        assertTrue(login.getString("sdkUserID").length() > 0);
        assertTrue(login.getString("token").length() > 0);

        host.call("asc_login");
        AirHost.idle(100);
        JSONObject again = event("OnLoginSuc");
        // Matches BaiduGameCenter.login, which copies the uid and name of the current account into
        // a new Account whose token is a fresh UUID.
        assertEquals(login.getString("sdkUserID"), again.getString("sdkUserID"));
        assertNotEquals(login.getString("token"), again.getString("token"));

        host.call("asc_switchLogin");
        AirHost.idle(100);
        JSONObject switched = event("OnSwitchSuc");
        // switchAccount always makes a new account, so on the fresh instance the uid moves from
        // bd100001 to bd100002.
        assertNotEquals(login.getString("sdkUserID"), switched.getString("sdkUserID"));
        assertEquals(switched.getString("username"), switched.getString("sdkUsername"));
    }

    @Test
    public void payUnpaidGivesPayResultOne() throws Exception {
        // The BaiduGameCenter shown answers every pay with CANCEL, which this test expects to come
        // out as payResult 1.
        host.call("asc_pay", PAY);
        AirHost.idle(100);
        JSONObject result = event("OnPayResult");
        assertEquals(1, result.getInt("payResult"));
        assertEquals("gold_100", result.getString("productId"));
        assertTrue(result.getString("orderID").length() > 0);
    }

    /** A Baidu game center that answers paid: made here only, the stand-in itself never pays. */
    static class PaidGameCenter extends BaiduGameCenter {
        @Override
        public void pay(String orderId, String productName, int price, Callback<String> callback) {
            // Goes through the inherited answer so the result is still posted to the main looper,
            // as the idle in the test expects.
            answer(callback, SUCCESS, "paid", orderId);
        }
    }

    @Test
    public void paidGivesPayResultZero() throws Exception {
        // Set after setUp's init, so this object never ran init; pay reads no initialized flag, so
        // that does not matter here.
        AirHost.setStatic(BaiduGameCenter.class.getName(), "instance", new PaidGameCenter());
        host.call("asc_pay", PAY);
        AirHost.idle(100);
        assertEquals(0, event("OnPayResult").getInt("payResult"));
    }

    @Test
    public void payWithARequiredKeyMissingStillPays() throws Exception {
        // Only productId is checked, so this shows that the call still reaches OnPayResult without
        // vip, not what the order holds.
        host.call("asc_pay", PAY.replace("\"vip\":\"0\"", "\"other\":\"0\""));
        AirHost.idle(100);
        assertEquals("gold_100", event("OnPayResult").getString("productId"));
    }

    @Test
    public void exitClosesTheGame() throws Exception {
        host.call("asc_exit");
        AirHost.idle(100);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void exitWithoutChannelExitShowsTheGamesDialog() throws Exception {
        // An adapter that reports no method supported makes the exit path skip the channel's exit
        // and use the game's own dialog.
        AirHost.setField(ASCSDK.getInstance(), "userAdapter", new ASCUserAdapter() {
            @Override
            public boolean isSupportMethod(String methodName) {
                return false;
            }
        });
        host.call("asc_exit");
        AirHost.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        // The dialog alone must not close the game; the activity stays unfinished until the player
        // answers.
        assertFalse(host.activity.isFinishing());
    }

    @Test
    public void callsTheChannelLacksAreLogged() throws Exception {
        // Kept in the same order as the method names below: each method name is the call name
        // without its asc_ prefix.
        String[] calls = {"asc_logout", "asc_showAccountCenter", "asc_submitExtraData", "asc_startLevel",
                "asc_finishLevel", "asc_failLevel", "asc_userUseBoosterInfo", "asc_userCustomEvent",
                "asc_exchangeGift", "asc_setPropDeliveredComplete"};
        for (String call : calls) {
            host.call(call, "{}");
        }
        String[] methods = {"logout", "showAccountCenter", "submitExtraData", "startLevel", "finishLevel",
                "failLevel", "userUseBoosterInfo", "userCustomEvent", "exchangeGift", "setPropDeliveredComplete"};
        for (String method : methods) {
            // The method name is the failure message, so a failing run names the call whose log
            // line is missing.
            assertTrue(method, logged("the user adapter does not support " + method));
        }
        // Login was not called here, so this shows the search does not match every message.
        assertFalse(logged("the user adapter does not support login"));
    }

    @Test
    public void emptyBaiduAppIdFailsInitAndLoginShowsTheToast() throws Exception {
        // Changes the already loaded params, then reruns init directly; BaiduGameCenter.init
        // treats the empty app id as not initialized and answers FAILURE.
        AirHost.setParam(ASCSDK.getInstance().getSDKParams(), "BAIDU_APPID", "");
        BaiduSDK.getInstance().initSDK();
        AirHost.idle(100);
        assertTrue(logged("init result. code:2"));
        // One event means only setUp's OnInitSuc: the failed init dispatched nothing.
        assertEquals(1, host.events.size());

        host.call("asc_login");
        AirHost.idle(100);
        // The game center is left uninitialized, so login answers FAILURE; the test expects a
        // toast and no new event.
        assertEquals("SDK登录认证失败,确认ASCServer是否配置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.events.size());
    }

    @Test
    public void rateOpensTheMarket() throws Exception {
        assertTrue(host.call("asc_getRateFlag").getAsBool());
        // Drops activities started earlier, so the next one read is the one asc_rate starts.
        shadowOf(host.activity).clearNextStartedActivities();
        host.call("asc_rate");
        assertEquals("market://details?id=com.sollaza.sdk",
                shadowOf(host.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logAndToastReachAndroid() throws Exception {
        // No idle follows these calls, so the log line and the toast are expected before any
        // posted work runs.
        host.call("asc_log", "hello from the game");
        host.call("asc_toast", "Welcome back");
        assertTrue(logged("hello from the game"));
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
    }
}
