/*
 * Drives the ad side under Robolectric through AirHost, calling the extension's functions by name
 * and advancing the main looper by a set number of milliseconds. Each test starts after asc_init,
 * so all timings count from init. Checks rest on log lines and, for the banner, on the activity's
 * content view. Two tests rebuild the ad SDK with one param emptied, to send it down a different
 * path.
 */
package com.sollaza.sdk.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.platform.ASCAdInitListener;
import com.sollaza.sdk.AdPangolin;
import com.sollaza.sdk.PangolinSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad side's jobs, through the extension's functions as the AIR runtime calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private AirHost host;

    @Before
    public void setUp() throws Exception {
        host = new AirHost();
        host.call("asc_init");
    }

    private int logged(String text) {
        int count = 0;
        // Counts every log entry that contains the text, whatever its tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /** The banner container that the ad SDK added to the game's content, or null. */
    private View banner() {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        return content.getChildCount() > 0 ? content.getChildAt(content.getChildCount() - 1) : null;
    }

    /** Builds the ad SDK again from the params with one key changed, as a new process would. */
    private void reinitWith(String key, String value) throws Exception {
        AirHost.setParam(ASCAdManager.getInstance().getSDKParams(), key, value);
        // Clearing the cached instance makes the new AdPangolin build the ad SDK again rather than
        // reuse the one made at init, so the changed param takes effect.
        AirHost.setStatic("com.sollaza.sdk.AdPangolinSDK", "instance", null);
        new AdPangolin(host.activity);
    }

    @Test
    public void initOpensTheSplashPageWhichClosesItself() throws Exception {
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(PangolinSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("900000004", intent.getStringExtra("SplashId"));
        PangolinSplashActivity splash = Robolectric.buildActivity(PangolinSplashActivity.class, intent).setup().get();
        // At 100 ms the splash is up and has reported one splash show (type 4, action 1) but has
        // not finished; by 3100 ms it has.
        AirHost.idle(100);
        assertFalse(splash.isFinishing());
        assertEquals(1, logged("setUserAdInfo type:4 action:1"));
        AirHost.idle(3000);
        assertTrue(splash.isFinishing());

        assertTrue(host.call("asc_getSplashFlag").getAsBool());
        host.call("asc_showSplash");
        assertEquals("900000004", shadowOf(host.activity).getNextStartedActivity().getStringExtra("SplashId"));
    }

    @Test
    public void bannerShowsAfterThreeSecondsAndFollowsHideAndShow() throws Exception {
        // There is no banner 2900 ms after init, and it is visible at 3100 ms, which places the
        // show near the 3 s mark.
        AirHost.idle(2900);
        assertNull(banner());
        AirHost.idle(200);
        assertEquals(View.VISIBLE, banner().getVisibility());
        host.call("asc_hideBanner");
        assertEquals(View.GONE, banner().getVisibility());
        host.call("asc_showBanner");
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void bannerHiddenWhileLoadingStaysHidden() throws Exception {
        // Hiding before the banner loads keeps it out of the view even after 4 s; a later show
        // makes it appear within 100 ms.
        host.call("asc_hideBanner");
        AirHost.idle(4000);
        assertNull(banner());
        host.call("asc_showBanner");
        AirHost.idle(100);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void videoInterstitialLoadsShowsAndReportsItsClose() throws Exception {
        List<String> results = new ArrayList<String>();
        // Swaps the manager's listener for a proxy that records each call as its method name and
        // first argument, so the close result can be compared as text.
        AirHost.setField(ASCAdManager.getInstance(), "listener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ASCAdInitListener.class}, (proxy, method, args) -> {
                    results.add(method.getName() + " " + args[0]);
                    return null;
                }));
        AirHost.idle(100);
        assertTrue(host.call("asc_getIntersFlag").getAsBool());
        host.call("asc_showInters");
        AirHost.idle(100);
        assertEquals(1, logged("FullVideoAd show"));
        assertEquals(1, logged("setUserAdInfo type:2 action:1"));
        AirHost.idle(2000);
        // A single interstitial result of false: by the listener's contract, the ad was not
        // clicked.
        assertEquals(Arrays.asList("onIntersResult false"), results);
    }

    @Test
    public void imageInterstitialLoadsAndShows() throws Exception {
        AirHost.idle(100);
        // Emptying the interstitial video id sends the interstitial down its image path, which
        // writes no FullVideoAd show line but still reports one show and its close.
        reinitWith("PANGOLIN_AD_INTERSVIDEO", "");
        AirHost.idle(100);
        assertTrue(host.call("asc_getIntersFlag").getAsBool());
        host.call("asc_showInters");
        AirHost.idle(100);
        assertEquals(0, logged("FullVideoAd show"));
        assertEquals(1, logged("setUserAdInfo type:2 action:1"));
        AirHost.idle(2000);
        assertEquals(1, logged("插屏广告消失"));
    }

    @Test
    public void rewardVideoReportsThatItPlayedToTheEnd() throws Exception {
        AirHost.idle(100);
        assertTrue(host.call("asc_getVideoFlag").getAsBool());
        host.call("asc_showVideo");
        AirHost.idle(3000);
        assertTrue(host.events.contains("OnPlayVideoSuc {\"videoResult\":\"true\"}"));
    }

    @Test
    public void flagQueryWithNothingLoadedStartsALoad() throws Exception {
        // Right after init nothing is loaded, so the flag is false. The two load lines are the
        // load begun at init and the one this query begins.
        assertFalse(host.call("asc_getVideoFlag").getAsBool());
        AirHost.idle(100);
        assertEquals(2, logged("load reward video"));
        assertTrue(host.call("asc_getVideoFlag").getAsBool());
    }

    @Test
    public void aLoadErrorRetriesAtMostTwice() throws Exception {
        AirHost.idle(100);
        reinitWith("PANGOLIN_AD_VIDEO", "");
        AirHost.idle(20000);
        // One load from init, one from the rebuild with an empty video id, and two retries after
        // that load fails. The 20 s leaves room for more, so the count shows the cap.
        assertEquals(1 + 1 + 2, logged("load reward video"));
    }

    @Test
    public void resumeAndPauseReachAppLog() throws Exception {
        // Each lifecycle step is logged once by the ad SDK's side, which it reaches through the
        // manager's activity callback.
        host.controller.pause();
        assertEquals(1, logged("session pause"));
        host.controller.resume();
        assertEquals(1, logged("session resume"));
    }
}
